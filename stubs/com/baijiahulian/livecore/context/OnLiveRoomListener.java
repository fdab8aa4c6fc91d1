// Stand-in for the BaiJiaYun video player SDK (com.baijiahulian, not served by any registry): room error listener.
package com.baijiahulian.livecore.context;

public interface OnLiveRoomListener {
    void onError(LPError error);
}
