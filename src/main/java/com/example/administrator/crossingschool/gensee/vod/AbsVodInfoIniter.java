package com.example.administrator.crossingschool.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.gensee.entity.InitParam;
import com.gensee.vod.VodSite;

/**
 * Resolves a Gensee recording (InitParam) to the play parameter of VODPlayer; subclasses receive
 * it in onVodObject. Errors are shown as a toast on the handler's thread.
 */
public abstract class AbsVodInfoIniter implements VodSite.OnVodListener {
    protected VodSite vodSite;
    private final Context context;
    private final Handler handler;

    public AbsVodInfoIniter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void getVodObject(InitParam param) {
        vodSite = new VodSite(context);
        vodSite.setVodListener(this);
        vodSite.getVodObject(param);
    }

    @Override
    public void onVodErr(final int errCode) {
        handler.post(() -> Toast.makeText(context, "获取回放失败(" + errCode + ")", Toast.LENGTH_SHORT).show());
    }

    @Override
    public abstract void onVodObject(String playParam);
}
