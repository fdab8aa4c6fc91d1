// Stand-in for the BaiJiaYun video player SDK (com.baijiahulian, not served by any registry): the player's center area: its view and its presenter.
package com.baijiahulian.player.playerview;

public interface IPlayerCenterContact {
    interface CenterView {
    }

    interface IPlayerCenterPresenter {
    }
}
