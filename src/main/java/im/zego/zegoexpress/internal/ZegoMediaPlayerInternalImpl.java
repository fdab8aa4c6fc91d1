/*
 * Java-side media player that forwards each call to native code by an integer player index.
 * createMediaPlayer asks native code for an index and, on success, registers the new object with
 * an IdxAndHandler in the static map. Every instance method looks itself up in that map and does
 * nothing, or returns a fallback value, when no entry exists. The entry also holds the listeners
 * and the pending seek callbacks keyed by sequence number. destroyMediaPlayer and
 * destroyAllMediaPlayer clear those references, release the native player and drop the entry, so
 * later calls on a destroyed object become no-ops.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerVideoHandler;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoCanvas;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Instances are only useful when created through createMediaPlayer, because every instance method
 * depends on finding this object in mediaplayerToIdxAndEventhandler.
 */
public final class ZegoMediaPlayerInternalImpl extends ZegoMediaPlayer {

    /**
     * IdxAndHandler stores the player index value and the player's callback object
     */
    static class IdxAndHandler {
        /**
         * This is the native player index returned by createMediaPlayerJni and passed to every
         * native call for this player.
         */
        int kMediaPlayerIdx;

        //store IZegoMediaPlayerEventHandler object
        IZegoMediaPlayerEventHandler eventHandler;
        //store IZegoMediaPlayerVideoHandler object
        Object videoHandler;
        //store IZegoMediaPlayerAudioHandler object
        IZegoMediaPlayerAudioHandler audioHandler;

        //store IZegoMediaPlayerLoadResourceCallback object
        IZegoMediaPlayerLoadResourceCallback loadResourceCallback;
        //store IZegoMediaPlayerSeekToCallback object
        HashMap<Integer, IZegoMediaPlayerSeekToCallback> seekToTimeCallbackHashMap;


        /**
         * Only the index is set here. seekToTimeCallbackHashMap stays null until createMediaPlayer
         * fills it in, and seekTo skips storing callbacks while it is null.
         */
        IdxAndHandler(int idx) {
            kMediaPlayerIdx = idx;
        }
    }

    //the Handler for main thread callback
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());

    //the resource for media player instance
    public static HashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> mediaplayerToIdxAndEventhandler = new HashMap<>();

    @Override
    public void setEventHandler(IZegoMediaPlayerEventHandler eventHandler) {
        // For a player that is not registered, such as one already destroyed, the handler is
        // silently discarded.
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.eventHandler = eventHandler;
        }
    }

    @Override
    public void setVideoHandler(IZegoMediaPlayerVideoHandler videoHandler, ZegoVideoFrameFormat format) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.videoHandler = videoHandler;
            // format.value() is read on both branches, so format must be non-null even when
            // passing a null handler to turn video data off.
            if (videoHandler == null) {
                ZegoMediaPlayerJniAPI.enableVideoDataJni(format.value(), false, idxAndHandler.kMediaPlayerIdx);
            } else {
                ZegoMediaPlayerJniAPI.enableVideoDataJni(format.value(), true, idxAndHandler.kMediaPlayerIdx);
            }
        }
    }

    @Override
    public void setAudioHandler(IZegoMediaPlayerAudioHandler audioHandler) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.audioHandler = audioHandler;
            // A null handler turns native audio data delivery off and any other value turns it on,
            // so the native flag always follows whether a handler is set.
            if (audioHandler == null) {
                ZegoMediaPlayerJniAPI.enableAudioDataJni(false, idxAndHandler.kMediaPlayerIdx);
            } else {
                ZegoMediaPlayerJniAPI.enableAudioDataJni(true, idxAndHandler.kMediaPlayerIdx);
            }
        }
    }

    @Override
    public void loadResource(String path, IZegoMediaPlayerLoadResourceCallback callback) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.loadResourceJni(idxAndHandler.kMediaPlayerIdx, path);
            // There is a single callback slot, stored after the native load has been started;
            // calling again replaces any earlier callback that is still pending.
            idxAndHandler.loadResourceCallback = callback;
        }
    }

    @Override
    public int getIndex() {
        IdxAndHandler handler = mediaplayerToIdxAndEventhandler.get(this);
        if (handler != null) {
            return handler.kMediaPlayerIdx;
        }

        // 0 is returned when the player is not registered, which is the same value as a real
        // player whose native index is 0.
        return 0;
    }

    @Override
    public void start() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.startJni(idxAndHandler.kMediaPlayerIdx);
        }
    }

    @Override
    public void stop() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.stopJni(idxAndHandler.kMediaPlayerIdx);
        }
    }

    @Override
    public void pause() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.pauseJni(idxAndHandler.kMediaPlayerIdx);
        }
    }

    @Override
    public void resume() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.resumeJni(idxAndHandler.kMediaPlayerIdx);
        }
    }

    @Override
    public void seekTo(long millisecond, IZegoMediaPlayerSeekToCallback callback) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The native seek returns a sequence number that identifies this request. The callback
            // is stored under that number so a later completion carrying the same seq can find it.
            int seq = ZegoMediaPlayerJniAPI.seekToJni(idxAndHandler.kMediaPlayerIdx, millisecond);
            synchronized (ZegoMediaPlayerInternalImpl.class) {
                // After destroy, the map field is null, so the callback is not stored and no
                // completion for it can be matched.
                if (idxAndHandler.seekToTimeCallbackHashMap != null) {
                    idxAndHandler.seekToTimeCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    @Override
    public void enableRepeat(boolean enable) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
           ZegoMediaPlayerJniAPI.enableRepeatJni(idxAndHandler.kMediaPlayerIdx, enable);
        }
    }

    @Override
    public void enableAux(boolean enable) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.enableAuxJni(idxAndHandler.kMediaPlayerIdx, enable);
        }
    }

    @Override
    public void muteLocal(boolean mute) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.muteLocalJni(idxAndHandler.kMediaPlayerIdx, mute);
        }
    }

    @Override
    public void setPlayerCanvas(ZegoCanvas canvas) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            if(canvas != null){
                // The view, the numeric view mode and the background colour are all passed to
                // native code; canvas.viewMode must be non-null here.
                ZegoMediaPlayerJniAPI.setPlayerCanvasJni(idxAndHandler.kMediaPlayerIdx, canvas.view, canvas.viewMode.value(), canvas.backgroundColor);
            }
            else{
                // A null canvas is sent as a null view with mode 0 and colour 0.
                ZegoMediaPlayerJniAPI.setPlayerCanvasJni(idxAndHandler.kMediaPlayerIdx, null, 0, 0);
            }
        }
    }

    @Override
    public void setVolume(int volume) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.setVolumeJni(idxAndHandler.kMediaPlayerIdx, volume);
        }
    }

    @Override
    public int getVolume() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            return ZegoMediaPlayerJniAPI.getVolumeJni(idxAndHandler.kMediaPlayerIdx);
        }
        // -1 marks an unregistered player here, while getPlayVolume and getPublishVolume return 0
        // in the same case.
        return -1;
    }

    @Override
    public void setProgressInterval(long millisecond) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.setProgressIntervalJni(idxAndHandler.kMediaPlayerIdx, millisecond);
        }
    }

    @Override
    public void setPlayVolume(int volume) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.setPlayVolumeJni(idxAndHandler.kMediaPlayerIdx, volume);
        }
    }

    @Override
    public void setPublishVolume(int volume) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.setPublishVolumeJni(idxAndHandler.kMediaPlayerIdx, volume);
        }
    }

    @Override
    public int getPlayVolume() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            return ZegoMediaPlayerJniAPI.getPlayVolumeJni(idxAndHandler.kMediaPlayerIdx);
        }
        return 0;
    }

    @Override
    public int getPublishVolume() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            return ZegoMediaPlayerJniAPI.getPublishVolumeJni(idxAndHandler.kMediaPlayerIdx);
        }
        return 0;
    }

    @Override
    public long getTotalDuration() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            return ZegoMediaPlayerJniAPI.getTotalDurationJni(idxAndHandler.kMediaPlayerIdx);
        }
        // -1 is returned for an unregistered player; otherwise the value comes straight from
        // native code.
        return -1;
    }

    @Override
    public long getCurrentProgress() {

        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            return ZegoMediaPlayerJniAPI.getCurrentProgressJni(idxAndHandler.kMediaPlayerIdx);
        }
        return -1;
    }

    public static ZegoMediaPlayer createMediaPlayer() {
        // A negative index means native creation failed; the method then returns null and
        // registers nothing.
        int idx = ZegoMediaPlayerJniAPI.createMediaPlayerJni();
        ZegoMediaPlayer mediaPlayerInternal = null;
        if (idx >= 0) {
            mediaPlayerInternal = new ZegoMediaPlayerInternalImpl();
            IdxAndHandler idxAndHandler = new IdxAndHandler(idx);
            // The seek map is created before the entry becomes visible in the shared map, so
            // seekTo on a live player always finds it non-null.
            idxAndHandler.seekToTimeCallbackHashMap = new HashMap<>();
            // Insertion takes the same class lock as destroy and the seek-callback writes.
            synchronized (ZegoMediaPlayerInternalImpl.class) {
                mediaplayerToIdxAndEventhandler.put(mediaPlayerInternal, idxAndHandler);
            }
        }

        return mediaPlayerInternal;
    }

    /**
     * Matching uses reference identity (==), so only the exact object returned by
     * createMediaPlayer is destroyed; an unknown or null argument leaves everything unchanged.
     */
    public static void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer) {
        synchronized (ZegoMediaPlayerInternalImpl.class) {
            Iterator<HashMap.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>> iterator = mediaplayerToIdxAndEventhandler.entrySet().iterator();
            while (iterator.hasNext()) {
                HashMap.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> entry = iterator.next();
                if (entry.getKey() == mediaPlayer) {
                    entry.getValue().videoHandler = null;
                    entry.getValue().audioHandler = null;
                    entry.getValue().eventHandler = null;
                    entry.getValue().loadResourceCallback = null;
                    // All pending seek callbacks are dropped before the field is nulled. Seeks
                    // that complete later then find no callback.
                    Iterator<HashMap.Entry<Integer, IZegoMediaPlayerSeekToCallback>> timeIterator = entry.getValue().seekToTimeCallbackHashMap.entrySet().iterator();
                    while(timeIterator.hasNext()) { timeIterator.next(); timeIterator.remove(); }
                    entry.getValue().seekToTimeCallbackHashMap = null;

                    // The native player is released only after its Java listeners have been
                    // detached, using the index still held by the entry.
                    ZegoMediaPlayerJniAPI.destroyMediaPlayerJni(entry.getValue().kMediaPlayerIdx);
                    // Removing through the iterator keeps the entrySet iteration valid; calling
                    // remove on the map inside this loop would throw
                    // ConcurrentModificationException.
                    iterator.remove();
                }
            }
        }
    }

    /**
     * This performs the same teardown as destroyMediaPlayer for every registered player, leaving
     * the map empty when it finishes.
     */
    public static void destroyAllMediaPlayer() {
        synchronized (ZegoMediaPlayerInternalImpl.class) {
            Iterator<HashMap.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>> iterator = mediaplayerToIdxAndEventhandler.entrySet().iterator();
            while (iterator.hasNext()) {
                HashMap.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> entry = iterator.next();
                entry.getValue().videoHandler = null;
                entry.getValue().audioHandler = null;
                entry.getValue().eventHandler = null;
                entry.getValue().loadResourceCallback = null;
                Iterator<HashMap.Entry<Integer, IZegoMediaPlayerSeekToCallback>> timeIterator = entry.getValue().seekToTimeCallbackHashMap.entrySet().iterator();
                while (timeIterator.hasNext()) { timeIterator.next(); timeIterator.remove(); }
                entry.getValue().seekToTimeCallbackHashMap = null;

                ZegoMediaPlayerJniAPI.destroyMediaPlayerJni(entry.getValue().kMediaPlayerIdx);
                iterator.remove();
            }
        }
    }

    @Override
    public ZegoMediaPlayerState getCurrentState() {

        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The native integer is compared against each state's value(). Any value that is not
            // recognised, for example 7 if no state has that value, is reported as NO_PLAY.
            int index = ZegoMediaPlayerJniAPI.getCurrentStateJni(idxAndHandler.kMediaPlayerIdx);
            if (index == ZegoMediaPlayerState.NO_PLAY.value())
                return ZegoMediaPlayerState.NO_PLAY;
            else if (index == ZegoMediaPlayerState.PLAYING.value())
                return ZegoMediaPlayerState.PLAYING;
            else if (index == ZegoMediaPlayerState.PAUSING.value())
                return ZegoMediaPlayerState.PAUSING;
            else if (index == ZegoMediaPlayerState.PLAY_ENDED.value())
                return ZegoMediaPlayerState.PLAY_ENDED;
            else
                return ZegoMediaPlayerState.NO_PLAY;
        }
        // An unregistered or destroyed player is reported as NO_PLAY, so this state alone does not
        // tell such a player apart from an idle one.
        return ZegoMediaPlayerState.NO_PLAY;
    }
}
