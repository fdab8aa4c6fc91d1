/*
 * Wraps native audio effect players, each known only by an integer index from the JNI layer.
 * createAudioEffectPlayer registers each new instance in a static concurrent map, paired with an
 * IdxAndHandler that holds the index and the caller's callbacks. Every instance method first looks
 * itself up in that map. If the entry is missing, as after destroyAudioEffectPlayer, it does
 * nothing, or returns -1 for the getters. Load and seek calls store their callbacks under the
 * sequence number the native call returns. The other operations log the native return code at INFO
 * when it is 0 and at ERROR otherwise.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoAudioEffectPlayer;
import im.zego.zegoexpress.ZegoExpressErrorCode;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerSeekToCallback;
import im.zego.zegoexpress.entity.ZegoAudioEffectPlayConfig;
import im.zego.zegoexpress.utils.ZegoDebugLevel;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 音效播放器实现类
 */
 public class ZegoAudioEffectPlayerInternalImpl extends ZegoAudioEffectPlayer{

    /**
     * Created when the class loads and bound to the main thread's Looper, so anything posted
     * through it runs on the UI thread.
     */
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());

    //Maps each audio effect player instance to its index and callbacks
    public static ConcurrentHashMap<ZegoAudioEffectPlayer, IdxAndHandler> audioEffectPlayerToIdxAndEventhandler = new ConcurrentHashMap<>();

    /**
     *  当前实例index 和EventHandler 回调的封装类
     */
    static class IdxAndHandler {

        //Event handler set by the caller
        IZegoAudioEffectPlayerEventHandler eventHandler;

        //Seek callbacks keyed by the sequence returned from the seek call
        ConcurrentHashMap<Integer, IZegoAudioEffectPlayerSeekToCallback> seekToTimeCallbackHashMap;

        //LoadResource callbacks keyed by the sequence returned from the load call
        ConcurrentHashMap<Integer, IZegoAudioEffectPlayerLoadResourceCallback> loadResourceCallbackHashMap;

        //音效播放器索引
        int kAudioEffectPlayerIdx;

        /**
         * Only the index is set here, and both callback maps start as null;
         * createAudioEffectPlayer must fill them before the object is registered.
         */
        IdxAndHandler(int audioEffectPlayerIdx) {
            this.kAudioEffectPlayerIdx = audioEffectPlayerIdx;
        }
    }

    /**
     * Asks the native layer for a player slot, then builds the Java wrapper and its IdxAndHandler
     * and registers the pair. The returned instance is usable only while that map entry exists.
     */
    public static ZegoAudioEffectPlayer createAudioEffectPlayer() {
        // 初始化音效播放器
        int audioEffectPlayerIdx = ZegoAudioEffectPlayerJniAPI.createZegoAudioEffectPlayerJni();
        // Index 0 is a valid slot; only a negative result counts as failure.
        if (audioEffectPlayerIdx >= 0) {
            ZegoAudioEffectPlayer soundLevelMonitor = new ZegoAudioEffectPlayerInternalImpl();
            IdxAndHandler idxAndHandler = new IdxAndHandler(audioEffectPlayerIdx);
            // Both maps must exist before registration, because loadResource and seekTo put into
            // them without a null check.
            idxAndHandler.seekToTimeCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.loadResourceCallbackHashMap = new ConcurrentHashMap<>();

            //存储音效播放器的实例
            audioEffectPlayerToIdxAndEventhandler.put(soundLevelMonitor, idxAndHandler);
            // The registered instance itself is returned, so later lookups keyed on this object
            // find the same IdxAndHandler.
            return soundLevelMonitor;
        } else {
            // Any negative index is logged as AudioEffectPlayerExceedMaxCount, whatever the native
            // value was, and the caller gets null.
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoDebugLevel.ERROR, 14, "createAudioEffectPlayer",
                    ZegoExpressErrorCode.AudioEffectPlayerExceedMaxCount);
            return null;
        }
    }

    /**
     * Scans every entry in the map, because the match is by reference and not by equals. A player
     * that is not registered, or null, matches nothing, so the call has no effect and logs
     * nothing.
     */
    public static void destroyAudioEffectPlayer(ZegoAudioEffectPlayer audioEffectPlayer) {
        Iterator<Map.Entry<ZegoAudioEffectPlayer, IdxAndHandler>> iterator = audioEffectPlayerToIdxAndEventhandler.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry<ZegoAudioEffectPlayer, IdxAndHandler> mapEntry = iterator.next();
            // Reference identity: only the exact object returned by createAudioEffectPlayer
            // matches.
            if (mapEntry.getKey() == audioEffectPlayer) {
                // 将 Callback 置为 null，这样以后就调用不到了
                mapEntry.getValue().eventHandler = null;
                // The load callbacks are dropped by discarding the whole map. Seek callbacks are
                // first removed entry by entry below.
                mapEntry.getValue().loadResourceCallbackHashMap = null;

                // 清空所有 Seek Callback
                Iterator<Map.Entry<Integer, IZegoAudioEffectPlayerSeekToCallback>> seekCallbackiterator = mapEntry.getValue().seekToTimeCallbackHashMap.entrySet().iterator();
                // Removing through the iterator empties the map in place. Code that still holds a
                // reference to this map then finds no seek callbacks, even before the field is
                // nulled.
                while(seekCallbackiterator.hasNext()) {
                    seekCallbackiterator.next();
                    seekCallbackiterator.remove();
                }
                // Together with the nulls above, this leaves the old IdxAndHandler with no
                // callbacks for anything that still reaches it.
                mapEntry.getValue().seekToTimeCallbackHashMap = null;

                // 销毁底层音效播放器
                int ret = ZegoAudioEffectPlayerJniAPI.destroyAudioEffectPlayerJni(mapEntry.getValue().kAudioEffectPlayerIdx);

                // 移除音效播放器的实例
                iterator.remove();

                // A native return of 0 means success and is logged at INFO; any other value is
                // logged as an error code.
                ZegoDebugLevel debugLevel = (ret == 0) ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR;
                ZegoExpressEngineInternalImpl.printDebugInfo(debugLevel, 14, "destroyAudioEffectPlayer", ret);
            }
        }
    }

    /**
     * 设置音效播放器事件回调。
     *
     * @param eventHandler 事件回调
     */
    @Override
    public void setEventHandler(IZegoAudioEffectPlayerEventHandler eventHandler) {
        // Once the player is destroyed its entry is gone, so a handler set afterwards is silently
        // ignored.
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.eventHandler = eventHandler;
        }
    }

    /**
     * 加载音频资源
     *
     * @param effectID 音效ID
     * @param path 需要加载的音效文件路径
     * @param callback 加载结果的回调
     */
    @Override
    public void loadResource(int effectID, String path, IZegoAudioEffectPlayerLoadResourceCallback callback) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {

            // The native call returns a sequence number, and the callback is stored under it. A
            // repeated sequence overwrites the earlier callback. A null callback makes
            // ConcurrentHashMap.put throw NullPointerException.
            int sessionId = ZegoAudioEffectPlayerJniAPI.loadResourceJni(effectID, idxAndHandler.kAudioEffectPlayerIdx, path);
            // Locks on the class object, so puts from every player instance are serialized, not
            // just those of this one.
            synchronized (ZegoAudioEffectPlayerInternalImpl.class) {
                idxAndHandler.loadResourceCallbackHashMap.put(sessionId,callback);
            }
        }
    }

    /**
     * 卸载已加载的音频资源
     *
     * @param effectID 音效ID
     */
    @Override
    public void unloadResource(int effectID) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {

            ZegoDebugLevel debugLevel;
            // Unlike loadResource, this call stores no callback; the result is only logged.
            int ret = ZegoAudioEffectPlayerJniAPI.unloadResource(effectID, idxAndHandler.kAudioEffectPlayerIdx);
            debugLevel = (ret == 0)? ZegoDebugLevel.INFO :ZegoDebugLevel.ERROR;
            ZegoExpressEngineInternalImpl.printDebugInfo(debugLevel,14,"unloadResource",ret);
        }
    }

    /**
     * 开始播放音频文件
     *
     * @param effectID 音效ID
     * @param path 音效文件路径
     * @param config 播放配置
     */
    @Override
    public void start(int effectID, String path, ZegoAudioEffectPlayConfig config) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {

            ZegoDebugLevel debugLevel;
            // The path and config go to the native layer unchanged, with no null or empty check
            // here.
            int ret = ZegoAudioEffectPlayerJniAPI.start(effectID, path, config, idxAndHandler.kAudioEffectPlayerIdx);
            debugLevel = (ret == 0)? ZegoDebugLevel.INFO :ZegoDebugLevel.ERROR;
            ZegoExpressEngineInternalImpl.printDebugInfo(debugLevel,14,"start",ret);
        }
    }

    /**
     * 停止播放指定的音频文件。
     *
     * @param effectID 音效ID
     */
    @Override
    public void stop(int effectID) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {

            ZegoDebugLevel debugLevel;
            // Affects only the given effectID; stopAll covers every effect of this player.
            int ret = ZegoAudioEffectPlayerJniAPI.stop(effectID, idxAndHandler.kAudioEffectPlayerIdx);
            debugLevel = (ret == 0)? ZegoDebugLevel.INFO :ZegoDebugLevel.ERROR;
            ZegoExpressEngineInternalImpl.printDebugInfo(debugLevel,14,"stop",ret);
        }
    }

    /**
     * 暂停播放指定的音频文件
     *
     * @param effectID 音效ID
     */
    @Override
    public void pause(int effectID) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {

            ZegoDebugLevel debugLevel;
            int ret = ZegoAudioEffectPlayerJniAPI.pause(effectID, idxAndHandler.kAudioEffectPlayerIdx);
            debugLevel = (ret == 0)? ZegoDebugLevel.INFO :ZegoDebugLevel.ERROR;
            ZegoExpressEngineInternalImpl.printDebugInfo(debugLevel,14,"pause",ret);
        }
    }

    /**
     * 恢复播放已暂停的音频文件
     *
     * @param effectID 音效ID
     */
    @Override
    public void resume(int effectID) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {

            ZegoDebugLevel debugLevel;
            int ret = ZegoAudioEffectPlayerJniAPI.resume(effectID, idxAndHandler.kAudioEffectPlayerIdx);
            debugLevel = (ret == 0)? ZegoDebugLevel.INFO :ZegoDebugLevel.ERROR;
            ZegoExpressEngineInternalImpl.printDebugInfo(debugLevel,14,"resume",ret);
        }
    }

    /**
     * 停止播放所有的音频文件
     */
    @Override
    public void stopAll() {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {

            ZegoDebugLevel debugLevel;
            // Acts on every effect of this player's native index; other players are untouched.
            int ret = ZegoAudioEffectPlayerJniAPI.stopAll(idxAndHandler.kAudioEffectPlayerIdx);
            debugLevel = (ret == 0)? ZegoDebugLevel.INFO :ZegoDebugLevel.ERROR;
            ZegoExpressEngineInternalImpl.printDebugInfo(debugLevel,14,"stopAll",ret);
        }
    }

    /**
     * 暂停播放所有的音频文件
     */
    @Override
    public void pauseAll() {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {

            ZegoDebugLevel debugLevel;
            int ret = ZegoAudioEffectPlayerJniAPI.pauseAll(idxAndHandler.kAudioEffectPlayerIdx);
            debugLevel = (ret == 0)? ZegoDebugLevel.INFO :ZegoDebugLevel.ERROR;
            ZegoExpressEngineInternalImpl.printDebugInfo(debugLevel,14,"pauseAll",ret);
        }
    }

    /**
     * 恢复播放所有已暂停的音频文件
     */
    @Override
    public void resumeAll() {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {

            ZegoDebugLevel debugLevel;
            int ret = ZegoAudioEffectPlayerJniAPI.resumeAll(idxAndHandler.kAudioEffectPlayerIdx);
            debugLevel = (ret == 0)? ZegoDebugLevel.INFO :ZegoDebugLevel.ERROR;
            ZegoExpressEngineInternalImpl.printDebugInfo(debugLevel,14,"resumeAll",ret);
        }
    }

    /**
     * 设置音频文件播放进度
     *
     * 操作完成后，通过 callback 回调返回结果。
     *
     * @param effectID 音效ID
     * @param millsecond 播放进度
     * @param callback 设置音频文件播放进度结果回调
     */
    @Override
    public void seekTo(int effectID, long millsecond, IZegoAudioEffectPlayerSeekToCallback callback) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {

            // Works like loadResource: the native call returns a sequence number, and the callback
            // is stored under it in this player's seek map.
            int sessionId = ZegoAudioEffectPlayerJniAPI.seekToJni(effectID, idxAndHandler.kAudioEffectPlayerIdx, millsecond);
            // Same class-wide lock as in loadResource, shared by all players.
            synchronized (ZegoAudioEffectPlayerInternalImpl.class) {
                idxAndHandler.seekToTimeCallbackHashMap.put(sessionId, callback);
            }
        }
    }

    /**
     * 设置指定音频文件的播放音量
     *
     * @param effectID 音效ID
     * @param volume 播放音量
     */
    @Override
    public void setVolume(int effectID, int volume) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {

            ZegoDebugLevel debugLevel;
            // The volume is passed through without a range check; any limit is enforced natively
            // and shows up only in the logged return code.
            int ret = ZegoAudioEffectPlayerJniAPI.setVolume(effectID, volume, idxAndHandler.kAudioEffectPlayerIdx);
            debugLevel = (ret == 0)? ZegoDebugLevel.INFO :ZegoDebugLevel.ERROR;
            ZegoExpressEngineInternalImpl.printDebugInfo(debugLevel,14,"setVolume",ret);
        }
    }

    /**
     * 设置所有音频文件的播放音量
     *
     * @param volume 播放音量
     */
    @Override
    public void setVolumeAll(int volume) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {

            ZegoDebugLevel debugLevel;
            // Applies to every effect of this player; setVolume targets a single effectID.
            int ret = ZegoAudioEffectPlayerJniAPI.setVolumeAll(volume, idxAndHandler.kAudioEffectPlayerIdx);
            debugLevel = (ret == 0)? ZegoDebugLevel.INFO :ZegoDebugLevel.ERROR;
            ZegoExpressEngineInternalImpl.printDebugInfo(debugLevel,14,"setVolumeAll",ret);
        }
    }

    /**
     * 获取指定音频文件的总时长
     *
     * @param effectID 音效ID
     *
     * @return 指定音频文件的总时长，未找到实例时返回 -1
     */
    @Override
    public long getTotalDuration(int effectID) {
        // -1 is returned only when this player is not registered. Otherwise the native value is
        // passed back unchanged, whatever its value.
        long totalDuration = -1;
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            totalDuration = ZegoAudioEffectPlayerJniAPI.getTotalDuration(effectID, idxAndHandler.kAudioEffectPlayerIdx);
        }

        return totalDuration;
    }

    /**
     * 获取指定音频文件的当前播放进度
     *
     * @param effectID 音效ID
     *
     * @return 当前播放进度，未找到实例时返回 -1
     */
    @Override
    public long getCurrentProgress(int effectID) {
        // Uses the same -1 sentinel as getTotalDuration when the player is not registered.
        long currentProgress = -1;
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            currentProgress = ZegoAudioEffectPlayerJniAPI.getCurrentProgress(effectID, idxAndHandler.kAudioEffectPlayerIdx);
        }

        return currentProgress;
    }

    /**
     * 获取音效实例索引。
     *
     * @return 音效实例的index，未找到实例时返回 -1
     */
    @Override
    public int getIndex() {
        // Because createAudioEffectPlayer registers only indexes of 0 or more, -1 here always
        // means the instance was destroyed or never registered.
        int idx = -1;
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idx = idxAndHandler.kAudioEffectPlayerIdx;
        }
        return idx;
    }
}
