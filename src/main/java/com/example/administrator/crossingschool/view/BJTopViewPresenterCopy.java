package com.example.administrator.crossingschool.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baijiahulian.player.playerview.IPlayerTopContact;

/** Top bar presenter of the BaiJiaYun replay player: back closes the playing activity by default. */
public class BJTopViewPresenterCopy implements IPlayerTopContact.IPlayerTopPresenter {
    private static Context mContext;
    private final IPlayerTopContact.TopView view;
    private View.OnClickListener backListener = v -> {
        if (mContext instanceof Activity) ((Activity) mContext).finish();
    };

    public BJTopViewPresenterCopy(IPlayerTopContact.TopView view) {
        this.view = view;
    }

    public static void setmContext(Context context) {
        mContext = context;
    }

    @Override
    public void setOnBackClickListener(View.OnClickListener listener) {
        backListener = listener;
    }
}
