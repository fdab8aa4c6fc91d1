// Stand-in for the Gensee live-class SDK (not served by any registry; no Gensee server here): initialisation succeeds for a complete InitParam.
package com.gensee.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.entity.InitParam;

public class RtComp {
    public interface Callback {
        void onErr(int errCode);

        void onInited(String result);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private Callback callback;

    public RtComp(Context context, Callback callback) {
        this.callback = callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** -100: no domain, -107: no room number; otherwise onInited with the join parameter. */
    public void initWithGensee(InitParam param) {
        main.post(() -> {
            if (callback == null) return;
            if (TextUtils.isEmpty(param.getDomain())) callback.onErr(-100);
            else if (TextUtils.isEmpty(param.getNumber())) callback.onErr(-107);
            else callback.onInited(param.getDomain() + "/" + param.getNumber());
        });
    }
}
