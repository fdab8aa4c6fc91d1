/*
 * Shows a resource's lesson list, plays a lesson's video when it is free or bought, and reports
 * how many seconds were watched. setData fills the list that initData gave the adapter, and
 * onVideoClick starts the player and a Handler loop that adds one second to timer for each second
 * the player is PLAYING. Counted seconds are sent by submitWatchTime when the video ends, when
 * another lesson is tapped, or in onPause. A copy of the record is kept in shared preferences
 * under "timer_record", so an unconfirmed record is sent again the next time initView runs.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.BaseApplication;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.ResourseInfoEntity;
import com.example.administrator.crossingschool.entity.extract.TimerBean;
import com.example.administrator.crossingschool.net.api.LiveVideoApi;
import com.example.administrator.crossingschool.net.api.SchoolApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.adapter.ResourseCatalogAdapter;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentResourseCatalog extends BaseFragment implements ResourseCatalogAdapter.OnVideoClickListener {
    @BindView(R.id.courseTableRecycle)
    RecyclerView courseTableRecycle;

    private ResourseCatalogAdapter adapter;
    /**
     * kpointId is the lesson whose seconds are being counted, 0 until the first tap; timer holds
     * seconds counted but not yet deducted by a finished submit.
     */
    private int kpointId = 0, timer = 0, userId;
    private int courseId;
    private boolean haveBuy;

    private TimerBean timerBean;
    private List<ResourseInfoEntity.EntityBean.ResourceDetailBean.DetailListBean> detailList;
    /**
     * Read with haveBuy in onVideoClick: a price above 0 needs haveBuy to be true, while a price
     * of 0 or less plays for anyone.
     */
    private int currentPrice;
    private Observable<ResponseBody> observable;
    private JzvdStd videoplayer;

    public static FragmentResourseCatalog newInstance() {
        FragmentResourseCatalog fragment = new FragmentResourseCatalog();
        return fragment;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_table;
    }

    @Override
    protected void initView() {
        checkTimer();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        userId = SPUtil.getIntExtra(mContext, "user_id", 0);
        detailList = new ArrayList<>();
        courseTableRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ResourseCatalogAdapter(R.layout.item_course_table, detailList);
        courseTableRecycle.setAdapter(adapter);

        adapter.setOnVideoClickListener(this);

    }

    /**
     * Must run after initData, which creates detailList and adapter. It refills the rows and
     * stores the price, purchase flag and course id that onVideoClick and the submits read.
     */
    public void setData(ResourseInfoEntity.EntityBean data) {
        detailList.clear();
        detailList.addAll(data.getResourceDetail().getDetailList());
        currentPrice = data.getResourceDetail().getCurrentPrice();
        haveBuy = data.isHaveBuy();
        courseId = data.getResourceDetail().getCourseId();
        adapter.notifyDataSetChanged();

        Log.e("TAG", "setShareData: courseId=" + courseId);
    }

    /**
     * Resends a record that onPause stored but whose submit was never confirmed; a missing record
     * reads as "" and is skipped, as is one already marked submitted.
     */
    private void checkTimer() {
        String record = SPUtil.getStringExtra(mContext, "timer_record", "");
        if (!TextUtils.isEmpty(record)) {
            Gson gson = new Gson();
            TimerBean savedTimer = gson.fromJson(record, TimerBean.class);
            if (!savedTimer.isSubmit()) {
                submitWatchTime(savedTimer);
            }
        }
    }

    /**
     * Type 4 goes to SchoolApi.submitWatchTime; any other type goes to
     * LiveVideoApi.addCreditHistory, which also takes the total time and the type. The request
     * runs on the io scheduler and results arrive on the main thread.
     */
    private void submitWatchTime(TimerBean timer) {
        Log.e("TAG", "submitWatchTime: KpointId=" + timer.getKpointId() + "  PlayTime=" + timer.getPlayTime() + "           type:" + timer.getPlayType());
        if (timer.getPlayType() == 4) {
            observable = RetrofitClient.getInstance(SchoolApi.class, null).submitWatchTime(timer.getCourseId(), timer.getKpointId(), timer.getUserId(), timer.getPlayTime(), Utils.getToken(), Utils.getCurTimeLong());
        } else {
            observable = RetrofitClient.getInstance(LiveVideoApi.class, null).addCreditHistory(String.valueOf(timer.getKpointId()), timer.getUserId(), timer.getCourseId(), timer.getPlayTime(), timer.getTotalPlayTime(), timer.getPlayType(), Utils.getToken(), Utils.getCurTimeLong());
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "提交用时onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "提交用时onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String response = new String(responseBody.bytes());
                            Log.e("TAG", "提交用时onNext: " + response);
                            // Only a reply with success true stores the record as submitted with
                            // zeroed times; another reply, a parse failure or onError leaves the
                            // stored record unsent for checkTimer.
                            if (new JSONObject(response).getBoolean("success")) {
                                TimerBean newTime = TimerBean.getInstance();
                                timer.setSubmit(true);
                                timer.setTotalPlayTime(0);
                                timer.setPlayTime(0);
                                newTime.copy(timer);
                                Gson gson = new Gson();
                                String json = gson.toJson(newTime);
                                SPUtil.putStringExtra(BaseApplication.getApplication(), "timer_record", json);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Drops queued tick messages so the one-second loop cannot outlive the fragment.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }


    /**
     * Tapping a new lesson while one has been counting (kpointId above 0) first submits the old
     * lesson's seconds, and kpointId moves to kPointId only after that request ends. For example,
     * with kpointId 5 a tap on 8 sends time for 5, then kpointId becomes 8; the first tap just
     * stores the id.
     */
    @Override
    public void onVideoClick(JzvdStd video, int kPointId) {
        videoplayer = video;
        if (this.kpointId != kPointId) {
            if (this.kpointId > 0) {
                submitWatchTime(kPointId);
            } else {
                this.kpointId = kPointId;
            }
        }
        // Playback starts by passing the player's start button to its own onClick, and message 13
        // starts the counting loop.
        if (currentPrice > 0) {
            if (haveBuy) {
                video.onClick(videoplayer.startButton);
                handler.sendEmptyMessage(13);
            } else {
                Toast.makeText(mContext, "请购买后观看", Toast.LENGTH_SHORT).show();
            }
        } else {
            video.onClick(videoplayer.startButton);
            handler.sendEmptyMessage(13);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // With no counted seconds nothing is sent or saved. The save after the submit call still
        // lands before the reply, because the reply is delivered on the main thread running this
        // method, so a success overwrites it with a submitted record.
        if (timer > 0) {
            if (timerBean == null) {
                timerBean = TimerBean.getInstance();
            }

            timerBean.setSubmit(false);
            timerBean.setUserId(userId);
            timerBean.setCourseId(courseId);
            timerBean.setKpointId(kpointId);
            timerBean.setPlayTime(timer);
            timerBean.setPlayType(4);
            timerBean.setTotalPlayTime(timer);

            Gson gson = new Gson();
            String json = gson.toJson(timerBean);
            submitWatchTime(timerBean);
            SPUtil.putStringExtra(mContext, "timer_record", json);
            timer = 0;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 13 && videoplayer != null) {
                Log.e("TAG", "handleMessage   currentState==" + videoplayer.currentState);
                // polls the player state once a second and counts watched seconds
                if (videoplayer.currentState == Jzvd.CURRENT_STATE_PLAYING) {
                    timer++;
                    Log.e("TAG", "handleMessage: " + timer);
                    // Keeps one tick pending, so a tap while the loop runs does not start a second
                    // chain that would count each second twice.
                    if (!handler.hasMessages(13))
                        sendEmptyMessageDelayed(13, 1000);
                } else if (videoplayer.currentState == Jzvd.CURRENT_STATE_AUTO_COMPLETE) {
                    submitWatchTime(kpointId);
                } else if (videoplayer.currentState == Jzvd.CURRENT_STATE_PREPARING || videoplayer.currentState == Jzvd.CURRENT_STATE_NORMAL) {
                    if (!handler.hasMessages(13))
                        sendEmptyMessageDelayed(13, 1000);
                }

            }
        }
    };

    /**
     * Sends timer for the current kpointId, not for id. Deducting only what was sent keeps seconds
     * counted during the request: if 30 were sent and timer reached 33 meanwhile, timer becomes 3.
     * Math.max stops it going below 0 if onPause reset timer first.
     */
    private void submitWatchTime(int id) {
        final int sent = timer;
        RetrofitClient.getInstance(SchoolApi.class, null).submitWatchTime(courseId, kpointId, userId, sent, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
                kpointId = id;
                timer = Math.max(0, timer - sent);
            }

            @Override
            public void onError(Throwable e) {
                kpointId = id;
                timer = Math.max(0, timer - sent);
                Logger.e(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // On success the record is zeroed and marked submitted so checkTimer will not
                // resend it; its user, course and lesson fields keep their last values.
                try {
                    String response = new String(responseBody.bytes());
                    if (new JSONObject(response).getBoolean("success")) {
                        if (timerBean == null) {
                            timerBean = TimerBean.getInstance();
                        }
                        //提交用时成功了，修改本地存储
                        timerBean.setPlayTime(0);
                        timerBean.setTotalPlayTime(0);
                        timerBean.setSubmit(true);

                        Gson gson = new Gson();
                        String json = gson.toJson(timerBean);
                        SPUtil.putStringExtra(BaseApplication.getApplication(), "timer_record", json);

                    }

                    Log.e("TAG", "onNext: response=" + response);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

}
