package com.example.administrator.crossingschool.gensee;

import com.gensee.callback.IDocCallBack;

/** Passes the document module's join result to the live room. */
public class RtDocListener implements IDocCallBack {
    private final GenseeRtActivity activity;

    public RtDocListener(GenseeRtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDocJoinConfirm(boolean success) {
        activity.runOnUiThread(() -> activity.RtDocJoinConfirm(success));
    }
}
