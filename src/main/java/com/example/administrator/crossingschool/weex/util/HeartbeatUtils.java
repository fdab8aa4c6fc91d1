/*
 * Sends a heartbeat request once a minute during a lesson. startHeartbeat resets the counter and
 * flags, bumps mGeneration, and posts a runnable that first runs after 60 s. On each tick, the
 * runnable increments times, writes it into the map as "number", and calls SetHeartbeat.
 * SetHeartbeat picks one of three Retrofit/RxJava POSTs by type and then reposts the tick.
 * stopHeartbeat clears mSend so the next tick does not reschedule. All state is static and shared
 * by every caller.
 */
package com.example.administrator.crossingschool.weex.util;

import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.example.administrator.crossingschool.my.ZegoLogHelper;
import com.example.administrator.crossingschool.net.api.LiveVideoApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HeartbeatUtils {
    /**
     * mSend gates rescheduling; isAction is reported by getisAction; times counts ticks since the
     * last start; mGeneration identifies the newest loop.
     */
    private static boolean mSend;
    private static boolean isAction;
    private static int times;
    private static int mGeneration;

    public  static void startHeartbeat(final int type, final Map<String, String> map){
        ZegoLogHelper.setLog("开始心跳："+map.toString());
        times = 0;
        isAction = true;
        // new Handler() binds to the calling thread's Looper, so startHeartbeat must run on a
        // thread that has one, such as the main thread; the ticks and requests are then started on
        // that thread.
        final Handler mHandler = new Handler();
        mSend = true;
        // Each start gets a new number. If start runs twice, mGeneration becomes 2, so the
        // runnable captured with 1 fails the check below and stops.
        final int generation = ++mGeneration;
        Log.e("TAG","");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The generation test stops an older loop even when stop and start happen within
                // one minute, since start sets mSend back to true.
                if (mSend && generation == mGeneration) {
                    Log.e("TAG狗日的心跳","心跳" + times);
                    times = times+1;
                    // Writes into the caller's map, so after the third tick it holds "number" =
                    // "3".
                    map.put("number",times+"");
                    SetHeartbeat(type, map);
                    // Reposting from inside run makes the interval 60 s after each tick; nothing
                    // more is posted once the check fails.
                    mHandler.postDelayed(this, 60 * 1000);
                }
            }
        }, 60*1000);
    }

    /**
     * times is not reset by stopHeartbeat, so this returns the last count until the next start.
     */
    public static int getTime(){
        return times;
    }

    public static boolean getisAction(){
        return isAction;
    }


    /**
     * Pending posts are not removed; the next tick sees mSend false and ends without sending.
     */
    public static void stopHeartbeat(){
        mSend = false;
        isAction = false;
        ZegoLogHelper.setLog("心跳停止");
        Log.e("TAG","心跳停止");
    }

    public static void SetHeartbeat(int heartbeatType, Map<String, String> map){
        // 1 is a live class, 2 tutoring and 3 review; any other type sends nothing, but the loop
        // keeps ticking and counting.
        switch (heartbeatType){
            case 1:
                Log.e("TAG","心跳1");
                newLiveBroadcast(map);
                break;
            case 2:
                Log.e("TAG","心跳1补习");
                Tutoring(map);
                break;
            case 3:
                Log.e("TAG","心跳1复习");
                Review(map);
                break;
        }

    }

    /**
     * 新直播专用心跳
     * @param map
     */
    public static void newLiveBroadcast(Map<String, String> map){
        // The request is made on the io scheduler and observed on the main thread. Errors are only
        // logged, and the next tick sends again.
        Log.e("TAG 新版心跳",map.toString());
        RetrofitClient.getInstance(LiveVideoApi.class, RetrofitClient.appUrl)
                .newpostBLiveHeartbeat(
                        map,
                        Utils.getToken(),
                        Utils.getCurTimeLong()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "测试直播心跳 onError: " + e.getMessage());
                        Log.e("TAG","心跳2");
                        ZegoLogHelper.setLog("直播心跳 onError"+e.toString());
                    }

                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onNext(Object s) {
                        ZegoLogHelper.setLog("直播心跳"+s.toString());


                        Log.e("TAG  直播心跳",s.toString());
                        Log.e("TAG","心跳3"+s.toString());
                    }
                });

    }
    /**
     * 补习直播专用心跳
     * @param map
     */
    public static void Tutoring(Map<String, String> map){
        // The same flow as newLiveBroadcast, but it uses the tutoring endpoint and a ResponseBody
        // result.
        RetrofitClient.getInstance(LiveVideoApi.class, RetrofitClient.appUrl)
                .newpostBuxiHeartbeat(
                        map,
                        Utils.getToken(),
                        Utils.getCurTimeLong()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        Log.e("TAG", "测试直播心跳: ");


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "测试直播心跳 onError: " + e.getMessage());
                        ZegoLogHelper.setLog("补习心跳 onError"+e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody s) {
                        ZegoLogHelper.setLog("补习心跳"+s.toString());

                        try {
                            // bytes() reads the whole body, which can be consumed only once, and
                            // decodes it with the platform default charset.
                            Log.e("TAG  补习心跳", new String(s.bytes()).toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
    /**
     * 复习课直播专用心跳
     * @param map
     */
    public static void Review(Map<String, String> map){
        // Unlike the other two requests, this one passes null as the second argument of
        // getInstance instead of RetrofitClient.appUrl.
        RetrofitClient.getInstance(LiveVideoApi.class,null)
                .postFuxiHeartbeat(
                        map,
                        Utils.getToken(),
                        Utils.getCurTimeLong()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        Log.e("TAG", "测试直播心跳: ");


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "测试直播心跳 onError: " + e.getMessage());
                        ZegoLogHelper.setLog("复习心跳 onError"+e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody s) {
                        ZegoLogHelper.setLog("复习心跳"+s.toString());

                        try {
                            Log.e("TAG  复习心跳", new String(s.bytes()).toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }



}
