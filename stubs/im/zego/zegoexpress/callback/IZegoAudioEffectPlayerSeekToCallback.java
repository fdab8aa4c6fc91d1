// Stand-in for the ZEGO Express SDK (not served by any registry): audio effect seek result.
package im.zego.zegoexpress.callback;

public interface IZegoAudioEffectPlayerSeekToCallback {
    void onSeekToCallback(int errorCode);
}
