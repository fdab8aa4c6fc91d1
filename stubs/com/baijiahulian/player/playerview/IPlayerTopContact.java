// Stand-in for the BaiJiaYun video player SDK (com.baijiahulian, not served by any registry): the player's top bar: its view and its presenter.
package com.baijiahulian.player.playerview;

import android.view.View;

public interface IPlayerTopContact {
    interface TopView {
    }

    interface IPlayerTopPresenter {
        void setOnBackClickListener(View.OnClickListener listener);
    }
}
