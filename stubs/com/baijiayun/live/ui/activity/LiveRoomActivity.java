// Stand-in for the BaiJiaYun live UI SDK (live-ui, not served by any registry): the SDK's room screen, empty but for its lifecycle callbacks.
package com.baijiayun.live.ui.activity;

import android.app.Activity;

import com.baijiayun.live.ui.LiveSDKWithUI;

public class LiveRoomActivity extends Activity {
    @Override
    protected void onResume() {
        super.onResume();
        if (LiveSDKWithUI.roomResumeListener != null) LiveSDKWithUI.roomResumeListener.onResume(this, null);
    }

    @Override
    public void onBackPressed() {
        if (LiveSDKWithUI.roomExitListener != null) LiveSDKWithUI.roomExitListener.onRoomExit(this, this::finish);
        else finish();
    }
}
