// Stand-in for the ZEGO Express SDK (not served by any registry): the media player's native bridge, in plain Java: no media host, every call succeeds and reads zero.
package im.zego.zegoexpress.internal;

class ZegoMediaPlayerJniAPI {
    private static int next;

    static synchronized int createMediaPlayerJni() { return next++; }
    static void destroyMediaPlayerJni(int idx) {}
    static void enableVideoDataJni(int format, boolean enable, int idx) {}
    static void enableAudioDataJni(boolean enable, int idx) {}
    static void loadResourceJni(int idx, String path) {}
    static void startJni(int idx) {}
    static void stopJni(int idx) {}
    static void pauseJni(int idx) {}
    static void resumeJni(int idx) {}
    static int seekToJni(int idx, long millisecond) { return 0; }
    static void enableRepeatJni(int idx, boolean enable) {}
    static void enableAuxJni(int idx, boolean enable) {}
    static void muteLocalJni(int idx, boolean mute) {}
    static void setPlayerCanvasJni(int idx, Object view, int viewMode, int backgroundColor) {}
    static void setVolumeJni(int idx, int volume) {}
    static int getVolumeJni(int idx) { return 0; }
    static void setProgressIntervalJni(int idx, long millisecond) {}
    static void setPlayVolumeJni(int idx, int volume) {}
    static void setPublishVolumeJni(int idx, int volume) {}
    static int getPlayVolumeJni(int idx) { return 0; }
    static int getPublishVolumeJni(int idx) { return 0; }
    static long getTotalDurationJni(int idx) { return 0; }
    static long getCurrentProgressJni(int idx) { return 0; }
    static int getCurrentStateJni(int idx) { return 0; }
}
