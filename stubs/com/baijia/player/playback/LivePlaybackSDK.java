// Stand-in for the BaiJiaYun playback SDK (com.baijia.player, not served by any registry): creates playback rooms.
package com.baijia.player.playback;

import android.content.Context;

public class LivePlaybackSDK {
    public static void setCustomDomain(String domain) {
    }

    public static PBRoom newPlayBackRoom(Context context, long classId, long sessionId, String token) {
        return new PBRoom();
    }
}
