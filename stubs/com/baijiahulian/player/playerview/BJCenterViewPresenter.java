// Stand-in for the BaiJiaYun video player SDK (com.baijiahulian, not served by any registry): the default center presenter.
package com.baijiahulian.player.playerview;

public class BJCenterViewPresenter implements IPlayerCenterContact.IPlayerCenterPresenter {
    public BJCenterViewPresenter(IPlayerCenterContact.CenterView view) {
    }
}
