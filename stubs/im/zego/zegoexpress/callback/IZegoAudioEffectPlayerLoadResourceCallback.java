// Stand-in for the ZEGO Express SDK (not served by any registry): audio effect load result.
package im.zego.zegoexpress.callback;

public interface IZegoAudioEffectPlayerLoadResourceCallback {
    void onLoadResourceCallback(int errorCode);
}
