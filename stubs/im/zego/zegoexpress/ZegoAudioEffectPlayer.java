// Stand-in for the ZEGO Express SDK (not served by any registry): the audio effect player, implemented by internal/ZegoAudioEffectPlayerInternalImpl.
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerSeekToCallback;
import im.zego.zegoexpress.entity.ZegoAudioEffectPlayConfig;

public abstract class ZegoAudioEffectPlayer {
    public abstract void setEventHandler(IZegoAudioEffectPlayerEventHandler handler);
    public abstract void loadResource(int effectID, String path, IZegoAudioEffectPlayerLoadResourceCallback callback);
    public abstract void unloadResource(int effectID);
    public abstract void start(int effectID, String path, ZegoAudioEffectPlayConfig config);
    public abstract void stop(int effectID);
    public abstract void pause(int effectID);
    public abstract void resume(int effectID);
    public abstract void stopAll();
    public abstract void pauseAll();
    public abstract void resumeAll();
    public abstract void seekTo(int effectID, long millisecond, IZegoAudioEffectPlayerSeekToCallback callback);
    public abstract void setVolume(int effectID, int volume);
    public abstract void setVolumeAll(int volume);
    public abstract long getTotalDuration(int effectID);
    public abstract long getCurrentProgress(int effectID);
    public abstract int getIndex();
}
