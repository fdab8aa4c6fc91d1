// Stand-in for the BaiJiaYun live SDK (livecore, not served by any registry): the room's player; there is no media host, so nothing plays.
package com.baijiayun.livecore.wrapper;

import com.baijiayun.livecore.wrapper.impl.LPVideoView;

public class LPPlayer {
    public void playVideo(String mediaId, LPVideoView videoView) {
    }

    public void playAVClose(String mediaId) {
    }

    public void mute() {
    }

    public void unMute() {
    }
}
