// Stand-in for the ZEGO Express SDK (not served by any registry): the media player, implemented by internal/ZegoMediaPlayerInternalImpl.
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerVideoHandler;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoCanvas;

public abstract class ZegoMediaPlayer {
    public abstract void setEventHandler(IZegoMediaPlayerEventHandler handler);
    public abstract void setVideoHandler(IZegoMediaPlayerVideoHandler handler, ZegoVideoFrameFormat format);
    public abstract void setAudioHandler(IZegoMediaPlayerAudioHandler handler);
    public abstract void loadResource(String path, IZegoMediaPlayerLoadResourceCallback callback);
    public abstract int getIndex();
    public abstract void start();
    public abstract void stop();
    public abstract void pause();
    public abstract void resume();
    public abstract void seekTo(long millisecond, IZegoMediaPlayerSeekToCallback callback);
    public abstract void enableRepeat(boolean enable);
    public abstract void enableAux(boolean enable);
    public abstract void muteLocal(boolean mute);
    public abstract void setPlayerCanvas(ZegoCanvas canvas);
    public abstract void setVolume(int volume);
    public abstract int getVolume();
    public abstract void setProgressInterval(long millisecond);
    public abstract void setPlayVolume(int volume);
    public abstract void setPublishVolume(int volume);
    public abstract int getPlayVolume();
    public abstract int getPublishVolume();
    public abstract long getTotalDuration();
    public abstract long getCurrentProgress();
    public abstract ZegoMediaPlayerState getCurrentState();
}
