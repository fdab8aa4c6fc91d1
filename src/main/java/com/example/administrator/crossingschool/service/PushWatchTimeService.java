/*
 * Uploads one watch-time record in the background and keeps the latest record in shared
 * preferences under "timer_record". Callers use startCalling, which puts a TimerBean into the
 * start intent. onStartCommand stores the bean and start id in fields, and pushWatchTime builds
 * the request from them. The record is saved with its submit flag false before the request goes
 * out, and is overwritten with true only when the response JSON reports success. A failed or
 * unparsable upload therefore leaves an unsubmitted record stored. When the request ends, the
 * service stops itself for that start id.
 */
package com.example.administrator.crossingschool.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.baijiayun.plugins.database.utils.LogUtils;
import com.example.administrator.crossingschool.entity.extract.TimerBean;
import com.example.administrator.crossingschool.net.api.LiveVideoApi;
import com.example.administrator.crossingschool.net.api.SchoolApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class PushWatchTimeService extends Service {

    private Subscription mPushSubscribe;
    /**
     * Both fields hold only the most recent start. Each onStartCommand overwrites them, which is
     * why pushWatchTime copies them into locals first.
     */
    private int startId;
    private TimerBean timerBean;

    public static void startCalling(Context context, TimerBean timerBean) {
        // A null bean returns without starting the service, so the service never receives a start
        // intent without a bean from this path.
        if (timerBean == null) return;
        // 启动计时服务
        Intent service = new Intent(context, PushWatchTimeService.class);
        service.putExtra("timerBean", timerBean);
        context.startService(service);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it restarts a sticky service after its process was
        // killed. With no bean to send, the service stops and asks not to be restarted again.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        timerBean = intent.getParcelableExtra("timerBean");
        this.startId = startId;
        pushWatchTime();
        // Service's default return value is used for normal starts.
        return super.onStartCommand(intent, flags, startId);
    }

    private void pushWatchTime() {
        // The locals pin this request's bean and start id. A later start cannot change which
        // record is saved, or which start id this subscription stops.
        final int id = startId;
        final TimerBean bean = timerBean;
        // The network call runs on an IO thread and the result is handled on the main thread.
        // doOnSubscribe saves the unsubmitted record before the request is made.
        mPushSubscribe = pushObserable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> saveWatchTime(bean, false))
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        stopSelf(id);
                    }
                })
                .subscribe(body -> {
                    try {
                        // Only a true "success" field in the body marks the record as submitted. A
                        // parse error or a false value is printed or ignored, and the stored
                        // record stays unsubmitted.
                        String string = new String(body.bytes());
                        JSONObject jsonObject = new JSONObject(string);
                        if (jsonObject.getBoolean("success")) {
                            saveWatchTime(bean, true);
                        }
                        LogUtils.e("end submit watch time");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * The play type picks the endpoint. The SchoolApi call sends no total play time, while the
     * credit-history call sends the kpoint id as a string together with the total play time and
     * play type.
     */
    private Observable<ResponseBody> pushObserable() {
        return isResourceArea() ? RetrofitClient
                .getInstance(SchoolApi.class, null)
                .submitWatchTime(timerBean.getCourseId(), timerBean.getKpointId(), timerBean.getUserId(), timerBean.getPlayTime(), Utils.getToken(), Utils.getCurTimeLong()) : RetrofitClient
                .getInstance(LiveVideoApi.class, null)
                .addCreditHistory(String.valueOf(timerBean.getKpointId()), timerBean.getUserId(), timerBean.getCourseId(), timerBean.getPlayTime(), timerBean.getTotalPlayTime(), timerBean.getPlayType(), Utils.getToken(), Utils.getCurTimeLong());
    }

    private boolean isResourceArea() {
        // Only play type 4 selects the SchoolApi submission; every other value goes to the
        // credit-history call.
        return timerBean.getPlayType() == 4;
    }

    /**
     * Mutates the bean passed in, then serializes all of it. Because the key is fixed, each save
     * replaces the previous record, so only one record is ever kept.
     */
    private void saveWatchTime(TimerBean bean, boolean isSubmit) {
        bean.setSubmit(isSubmit);
        String json = new Gson().toJson(bean);
        SPUtil.putStringExtra(this, "timer_record", json);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops a pending response from calling back into a destroyed service.
        if (mPushSubscribe != null) {
            if (!mPushSubscribe.isUnsubscribed())
                mPushSubscribe.unsubscribe();
            mPushSubscribe = null;
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
