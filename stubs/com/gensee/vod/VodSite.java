// Stand-in for the Gensee live-class SDK (not served by any registry; no Gensee server here): resolves a recording's InitParam to the id VODPlayer plays (its number).
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.entity.InitParam;

public class VodSite {
    public interface OnVodListener {
        void onVodErr(int errCode);

        void onVodObject(String vodId);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnVodListener listener;

    public VodSite(Context context) {
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    /** -100: no domain, -107: no recording number. */
    public void getVodObject(InitParam param) {
        main.post(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(param.getDomain())) listener.onVodErr(-100);
            else if (TextUtils.isEmpty(param.getNumber())) listener.onVodErr(-107);
            else listener.onVodObject(param.getNumber());
        });
    }
}
