// Stand-in for the ZEGO Express SDK (not served by any registry): video frame formats.
package im.zego.zegoexpress.constants;

public enum ZegoVideoFrameFormat {
    UNKNOWN;

    public int value() {
        return ordinal();
    }
}
