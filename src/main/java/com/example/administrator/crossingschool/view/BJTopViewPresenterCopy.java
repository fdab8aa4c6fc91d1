/*
 * Top bar presenter of the replay player; until setOnBackClickListener() replaces it, back
 * finishes the Activity last given to setmContext().
 */
package com.example.administrator.crossingschool.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;

import com.baijiahulian.player.playerview.IPlayerTopContact;

/** Top bar presenter of the BaiJiaYun replay player: back closes the playing activity by default. */
public class BJTopViewPresenterCopy implements IPlayerTopContact.IPlayerTopPresenter {
    /**
     * Static, so every presenter uses the last context set; held weakly, so a collected or
     * never-set context makes the default back do nothing.
     */
    private static WeakReference<Context> mContextRef;
    private final IPlayerTopContact.TopView view;
    private View.OnClickListener backListener = v -> {
        Context context = mContextRef == null ? null : mContextRef.get();
        if (context instanceof Activity) ((Activity) context).finish();
    };

    public BJTopViewPresenterCopy(IPlayerTopContact.TopView view) {
        this.view = view;
    }

    public static void setmContext(Context context) {
        mContextRef = new WeakReference<>(context);
    }

    @Override
    public void setOnBackClickListener(View.OnClickListener listener) {
        backListener = listener;
    }
}
