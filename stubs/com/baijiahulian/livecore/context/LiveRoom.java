// Stand-in for the BaiJiaYun video player SDK (com.baijiahulian, not served by any registry): a room.
package com.baijiahulian.livecore.context;

public interface LiveRoom {
}
