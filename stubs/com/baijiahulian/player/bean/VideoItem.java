// Stand-in for the BaiJiaYun video player SDK (com.baijiahulian, not served by any registry): a video.
package com.baijiahulian.player.bean;

public class VideoItem {
}
