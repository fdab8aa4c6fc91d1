// Stand-in for the ZEGO Express SDK (not served by any registry): canvas view modes.
package im.zego.zegoexpress.constants;

public enum ZegoViewMode {
    ASPECT_FIT;

    public int value() {
        return ordinal();
    }
}
