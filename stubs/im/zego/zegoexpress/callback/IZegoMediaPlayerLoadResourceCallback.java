// Stand-in for the ZEGO Express SDK (not served by any registry): media player callback type.
package im.zego.zegoexpress.callback;

public interface IZegoMediaPlayerLoadResourceCallback {
}
