// Stand-in for the BaiJiaYun video player SDK (com.baijiahulian, not served by any registry): the player's bottom bar: its view and its presenter.
package com.baijiahulian.player.playerview;

public interface IPlayerBottomContact {
    interface BottomView {
    }

    interface IPlayerBottomPresenter {
    }
}
