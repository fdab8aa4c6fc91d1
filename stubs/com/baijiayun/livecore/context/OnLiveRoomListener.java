// Stand-in for the BaiJiaYun live SDK (livecore, not served by any registry): room error listener.
package com.baijiayun.livecore.context;

public interface OnLiveRoomListener {
    void onError(LPError error);
}
