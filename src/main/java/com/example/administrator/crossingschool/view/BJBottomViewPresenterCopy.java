package com.example.administrator.crossingschool.view;

import com.baijiahulian.player.playerview.IPlayerBottomContact;

/**
 * Bottom bar presenter of the BaiJiaYun replay player: the seek bar stays locked until playback
 * reports a position, and the fullscreen switch is reported to the activity.
 */
public class BJBottomViewPresenterCopy implements IPlayerBottomContact.IPlayerBottomPresenter {
    public interface OrientationSwitchListener {
        void orientationSwitch(int orientation);
    }

    private final IPlayerBottomContact.BottomView view;
    private final int status;
    private OrientationSwitchListener orientationListener;
    private boolean seekBarEnabled;

    public BJBottomViewPresenterCopy(IPlayerBottomContact.BottomView view, int status) {
        this.view = view;
        this.status = status;
    }

    public void setOrientationClickListener(OrientationSwitchListener listener) {
        orientationListener = listener;
    }

    public void setSeekBarEnabled(boolean enabled) {
        seekBarEnabled = enabled;
    }
}
