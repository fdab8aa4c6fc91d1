/*
 * Plays one video full screen in landscape and, when the player reports completion, records it on
 * the server and moves on to pintuActicity. onCreate prepares the window: no title, seamless
 * rotation, translucent status bar, hidden navigation, full screen and landscape. It then reads
 * tripId, nodeId, videoUrl and cityName from the intent and userId from SPUtil, and starts
 * playback through init. Registering with CallBackUtils lets doSomeThing be called. doSomeThing
 * fires finishVideo without waiting for the reply, starts pintuActicity with the ids and city
 * name, and finishes this activity.
 */
package com.example.administrator.crossingschool.UWorld;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jzvd.JzvdStd;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.UWorld.API.UWorldMainAPI;
import com.example.administrator.crossingschool.UWorld.UEntity.finishVideoEntity;
import com.example.administrator.crossingschool.UWorld.UUtils.CallBackUtils;
import com.example.administrator.crossingschool.UWorld.view.CustomJzvd;
import com.example.administrator.crossingschool.my.ZegoLogHelper;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.StatusBarUtil;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 横向的视频播放activity
 */
public class JiaoZiActivity extends AppCompatActivity implements CustomJzvd.CallBack{
    private CustomJzvd videoplayer;
    private int userId;
    private String tripId,nodeId,videoUrl,cityName;
    private Context mContext;
    private finishVideoEntity mfinishVideoEntity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above has to come before setContentView, because Android throws if
        // a window feature is requested after the content is set.
        setContentView(R.layout.activity_jiaozi);

        mContext = this;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // getAttributes returns the window's params object. The change takes effect only once it
        // is passed back through setAttributes.
        params.rotationAnimation = WindowManager.LayoutParams.ROTATION_ANIMATION_SEAMLESS;
        getWindow().setAttributes(params);

        StatusBarUtil.setActivityTranslucent(this);
        CallBackUtils.setCallBack(this);//注册播放完成的回调
        hideBottomUIMenu();//隐藏虚拟按键

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 手机横屏
        if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        //        用户信息
        userId = SPUtil.getIntExtra(this,"user_id",0);
        // The view with id videoplayer111 must be a CustomJzvd in activity_jiaozi, or this cast
        // throws.
        videoplayer = (CustomJzvd) findViewById(R.id.videoplayer111);
        Intent intent = getIntent();
        tripId=intent.getStringExtra("tripId"); //旅行Id
        nodeId=intent.getStringExtra("nodeId"); //节点Id
        videoUrl=intent.getStringExtra("videoUrl");//视频Url
        cityName=intent.getStringExtra("cityName");//拼图需要
        // Logs the intent values exactly as received. A missing extra prints as "null" through
        // string concatenation.
        ZegoLogHelper.setLog("饺子播放器收到的参数");
        ZegoLogHelper.setLog("tripId"+tripId);
        ZegoLogHelper.setLog("nodeId"+nodeId);
        ZegoLogHelper.setLog("videoUrl"+videoUrl);
        // init runs last, so the player view and videoUrl are both set by the time playback
        // starts.
        init(videoUrl);
    }

    public void init(String url){

        //是否保存播放进度
        videoplayer.SAVE_PROGRESS = false;
        //设置全屏旋转角度
        videoplayer.FULLSCREEN_ORIENTATION =ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        // 是url，所以少title
        videoplayer.setUp(url,"",videoplayer.SCREEN_WINDOW_NORMAL);
        videoplayer.batteryLevel.setVisibility(View.GONE);
        // Playback starts right after setUp, in the normal screen mode passed there.
        videoplayer.startVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every Jzvd player, so the video stops whenever this activity leaves the
        // foreground. Nothing in this class restarts it.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // backPress() returns true when the player handled the key itself, and the activity then
        // stays open. Otherwise normal back handling runs.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
    @SuppressLint("InlinedApi")
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // The condition covers API 12 to 18, which get only the hide-navigation flag, and API
            // 11 and below get nothing. For example, API 16 takes this branch and API 21 takes the
            // next one.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {

            //for new api versions.
            Window window = getWindow();

            // 强制全屏显示。
            WindowManager.LayoutParams lp = window.getAttributes();
            // From API 19 the immersive flag is added to hide-navigation, and both go in through
            // the window attributes instead of the decor view.
            lp.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            window.setAttributes(lp);

        }
    }
    private String TAG = "JiaoZiActivity";

    /**
     * 完成视频播放
     */
    public void finishVideo(){
        // Sends userId, tripId and nodeId with the token and current time, on an IO thread, with
        // callbacks on the main thread. doSomeThing finishes the activity right after calling
        // this, so the reply can arrive after finish().
        RetrofitClient.getInstance(UWorldMainAPI.class,RetrofitClient.appUrl)
                .finishVideo(userId,tripId,nodeId,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<finishVideoEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG,"播放完毕 错误"+e.toString());
                    }

                    @Override
                    public void onNext(finishVideoEntity movieEnd) {
                        Log.e(TAG,"播放完毕"+movieEnd.toString());
                        mfinishVideoEntity = movieEnd;
                    }
                });

    }
    /**
     * 回调接口，用于在饺子播放器完成后来的动作
     */

    @Override
    public void doSomeThing(int code) {
        // The code value is only logged, so every completion is handled the same way.
        Log.e(TAG,"播放器播放完毕"+code);
        finishVideo();
        ZegoLogHelper.setLog("播放器播放完毕跳转的参数");
        ZegoLogHelper.setLog("userId"+userId);
        ZegoLogHelper.setLog("tripId"+tripId);
        ZegoLogHelper.setLog("nodeId"+nodeId);
        // pintuActicity starts without waiting for finishVideo's reply. finish() then removes this
        // screen, so pressing back from the next screen does not return to the video.
        Intent intent = new Intent(mContext, pintuActicity.class);
        // userId goes as an int extra (0 when no user_id was stored). The other three go as
        // strings and may be null if this activity received none.
        intent.putExtra("userId",userId);
        intent.putExtra("tripId",tripId);
        intent.putExtra("nodeId",nodeId);
        intent.putExtra("cityName",cityName);
        mContext.startActivity(intent);
        finish();
    }

}
