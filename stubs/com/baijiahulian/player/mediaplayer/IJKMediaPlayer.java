// Stand-in for the BaiJiaYun video player SDK (com.baijiahulian, not served by any registry): the media player's background flag.
package com.baijiahulian.player.mediaplayer;

public class IJKMediaPlayer {
    public static boolean isPlayBackground;
}
