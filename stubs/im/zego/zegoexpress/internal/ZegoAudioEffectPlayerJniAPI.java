// Stand-in for the ZEGO Express SDK (not served by any registry): the audio effect player's native bridge, in plain Java: no audio host, every call succeeds and reads zero.
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.entity.ZegoAudioEffectPlayConfig;

class ZegoAudioEffectPlayerJniAPI {
    private static int next;

    static synchronized int createZegoAudioEffectPlayerJni() { return next++; }
    static int destroyAudioEffectPlayerJni(int idx) { return 0; }
    static int loadResourceJni(int effectID, int idx, String path) { return 0; }
    static int unloadResource(int effectID, int idx) { return 0; }
    static int start(int effectID, String path, ZegoAudioEffectPlayConfig config, int idx) { return 0; }
    static int stop(int effectID, int idx) { return 0; }
    static int pause(int effectID, int idx) { return 0; }
    static int resume(int effectID, int idx) { return 0; }
    static int stopAll(int idx) { return 0; }
    static int pauseAll(int idx) { return 0; }
    static int resumeAll(int idx) { return 0; }
    static int seekToJni(int effectID, int idx, long millisecond) { return 0; }
    static int setVolume(int effectID, int volume, int idx) { return 0; }
    static int setVolumeAll(int volume, int idx) { return 0; }
    static long getTotalDuration(int effectID, int idx) { return 0; }
    static long getCurrentProgress(int effectID, int idx) { return 0; }
}
