package com.example.administrator.crossingschool.view;

import com.baijiahulian.player.playerview.IPlayerCenterContact;

/** Center area presenter of the BaiJiaYun replay player; the right-hand menu can be hidden. */
public class BJCenterViewPresenterCopy implements IPlayerCenterContact.IPlayerCenterPresenter {
    private final IPlayerCenterContact.CenterView view;
    private boolean rightMenuHidden;

    public BJCenterViewPresenterCopy(IPlayerCenterContact.CenterView view) {
        this.view = view;
    }

    public void setRightMenuHidden(boolean hidden) {
        rightMenuHidden = hidden;
    }
}
