/*
 * Routes native audio effect player events to Java listeners on the main thread. Each static entry
 * point logs at INFO when the error code is 0 and at ERROR otherwise. It then scans the shared
 * player-to-IdxAndHandler map in ZegoAudioEffectPlayerInternalImpl for the entry whose native
 * index equals playerIdx, picks that entry's listener, and posts the call to that class's
 * main-thread Handler. Seek and load callbacks are one-shot: they are looked up by sequence number
 * and removed from their per-player map after they run.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoAudioEffectPlayer;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoAudioEffectPlayState;
import im.zego.zegoexpress.utils.ZegoDebugLevel;

import java.util.HashMap;
import java.util.Iterator;

class ZegoAudioEffectPlayerJniCallback {
    public static void onAudioEffectPlayerPlayStateUpdate(final int audio_effect_id, int stateIndex, final int error_code, int playerIdx) {
        ZegoExpressEngineInternalImpl.printDebugInfo(error_code == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, 14, "onAudioEffectPlayerPlayStateUpdate", error_code);
        // The native state arrives as an ordinal into ZegoAudioEffectPlayState.values(), so
        // stateIndex must lie between 0 and values().length - 1. Any other value throws
        // ArrayIndexOutOfBoundsException before any listener is reached.
        final ZegoAudioEffectPlayState zegoAudioEffectPlayerState = ZegoAudioEffectPlayState.values()[stateIndex];

        Iterator<HashMap.Entry<ZegoAudioEffectPlayer, ZegoAudioEffectPlayerInternalImpl.IdxAndHandler>> iterator = ZegoAudioEffectPlayerInternalImpl.audioEffectPlayerToIdxAndEventhandler.entrySet().iterator();
        while(iterator.hasNext()){
            final HashMap.Entry<ZegoAudioEffectPlayer, ZegoAudioEffectPlayerInternalImpl.IdxAndHandler> item = iterator.next();
            // Entries are matched by their native index, not by map key; the key, which is the
            // Java player object, is what the listener later receives.
            if(item.getValue().kAudioEffectPlayerIdx == playerIdx){
                final IZegoAudioEffectPlayerEventHandler iZegoAudioEffectPlayerEventHandler = item.getValue().eventHandler;
                // When the matching player has no event handler, the whole method returns at this
                // point, which also ends the scan.
                if(iZegoAudioEffectPlayerEventHandler == null) return;

                // The listener runs on the main looper rather than on the native calling thread;
                // the parameters are final so this anonymous Runnable can capture them.
                ZegoAudioEffectPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iZegoAudioEffectPlayerEventHandler.onAudioEffectPlayStateUpdate(item.getKey(), audio_effect_id, zegoAudioEffectPlayerState, error_code);
                    }
                });
            }
        }
    }

    public static void onSeekToTimeCallback(final int seq, int playerIdx, final int errorcode){
        // Scanning happens while holding the class lock of ZegoAudioEffectPlayerInternalImpl; the
        // posted runnable itself runs later, outside this lock.
        synchronized (ZegoAudioEffectPlayerInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(errorcode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, 14, "onSeekToTimeCallback", errorcode);
            Iterator<HashMap.Entry<ZegoAudioEffectPlayer, ZegoAudioEffectPlayerInternalImpl.IdxAndHandler>> iterator = ZegoAudioEffectPlayerInternalImpl.audioEffectPlayerToIdxAndEventhandler.entrySet().iterator();
            while(iterator.hasNext()){
                final HashMap.Entry<ZegoAudioEffectPlayer, ZegoAudioEffectPlayerInternalImpl.IdxAndHandler> item = iterator.next();
                if(item.getValue().kAudioEffectPlayerIdx == playerIdx){
                    // seq is the number that identifies one seek request. A missing entry, whether
                    // unknown or already consumed, makes the method return without posting
                    // anything.
                    final IZegoAudioEffectPlayerSeekToCallback seekToTimeCallback = item.getValue().seekToTimeCallbackHashMap.get(seq);
                    if(seekToTimeCallback == null){
                        return;
                    }

                    ZegoAudioEffectPlayerInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            seekToTimeCallback.onSeekToCallback(errorcode);
                            // The entry is removed on the main thread after the listener has run,
                            // so it stays in the map until the posted runnable executes.
                            item.getValue().seekToTimeCallbackHashMap.remove(seq);
                        }
                    });
                }
            }
        }
    }

    public static void onLoadResourceCallback(final int seq, int playerIdx, final int errorcode) {
        synchronized (ZegoAudioEffectPlayerInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(errorcode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, 14, "onLoadResourceCallback", errorcode);
            Iterator<HashMap.Entry<ZegoAudioEffectPlayer, ZegoAudioEffectPlayerInternalImpl.IdxAndHandler>> iterator = ZegoAudioEffectPlayerInternalImpl.audioEffectPlayerToIdxAndEventhandler.entrySet().iterator();
            while (iterator.hasNext()) {
                final HashMap.Entry<ZegoAudioEffectPlayer, ZegoAudioEffectPlayerInternalImpl.IdxAndHandler> item = iterator.next();
                if (item.getValue().kAudioEffectPlayerIdx == playerIdx) {
                    // Load callbacks use the same seq-keyed lookup as seek callbacks, and a
                    // missing entry also returns at once.
                    final IZegoAudioEffectPlayerLoadResourceCallback iZegoAudioEffectPlayerLoadResourceCallback = item.getValue().loadResourceCallbackHashMap.get(seq);
                    if (iZegoAudioEffectPlayerLoadResourceCallback == null) {
                        return;
                    }

                    ZegoAudioEffectPlayerInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            iZegoAudioEffectPlayerLoadResourceCallback.onLoadResourceCallback(errorcode);
                            item.getValue().loadResourceCallbackHashMap.remove(seq);
                        }
                    });
                }
            }
        }
    }
}
