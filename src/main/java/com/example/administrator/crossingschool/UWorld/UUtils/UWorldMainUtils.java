/*
 * Wraps the U world network requests. Each method resets its own static result field, sends the
 * call through RetrofitClient's UWorldMainAPI with the token and the current time, and blocks
 * until the call finishes. onNext writes the response into that field, and the method then returns
 * it. The calling thread waits for the whole request, so calling from the UI thread freezes it
 * until the response or error arrives.
 */
package com.example.administrator.crossingschool.UWorld.UUtils;

import android.util.Log;

import com.example.administrator.crossingschool.UWorld.API.UWorldMainAPI;
import com.example.administrator.crossingschool.UWorld.UEntity.buyDebrisEntity;
import com.example.administrator.crossingschool.UWorld.UEntity.buyGiftEntity;
import com.example.administrator.crossingschool.UWorld.UEntity.debrisEntity;
import com.example.administrator.crossingschool.UWorld.UEntity.finishVideoEntity;
import com.example.administrator.crossingschool.UWorld.UEntity.giftEntity;
import com.example.administrator.crossingschool.UWorld.UEntity.uWorldBuyTicker;
import com.example.administrator.crossingschool.UWorld.UEntity.uWorldMainEntity;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observer;
import rx.schedulers.Schedulers;

//主页面的页面数据获取工具及
public class UWorldMainUtils {

    private static uWorldMainEntity muWorldMainEntity;
    private static uWorldBuyTicker muWorldBuyTicker;
    private static finishVideoEntity mfinishVideoEntity;
    private static debrisEntity mdebrisEntity;
    private static buyDebrisEntity mbuyDebrisEntity;
    private static giftEntity mgiftEntity;
    private static buyGiftEntity mbuyGiftEntity;
    public static int balance;


    /**
     * Every request here sends Utils.getToken() and the current time, runs on the io scheduler and
     * is waited for on the calling thread, so each method returns its own request's result, or null
     * when the request fails.
     */
    public static uWorldMainEntity getUWorld(int tripID) {
        // Reset first, so a failed request returns null instead of the previous call's result.
        muWorldMainEntity = null;
        RetrofitClient.getInstance(UWorldMainAPI.class, RetrofitClient.appUrl).getUWorld(tripID,"",Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io()).toBlocking().subscribe(new Observer<uWorldMainEntity>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                // Only this method logs the failure; the onError of every other method here is
                // empty.
                Log.e("TAG uWorldMainEntity",e.toString());
            }
            @Override
            public void onNext(uWorldMainEntity uWorldMainEntity) {
                // Set on the calling thread before the method returns. A failed request leaves it
                // null.
                UWorldMainUtils.muWorldMainEntity = uWorldMainEntity;
                Log.e("TAG uWorldMainEntity",uWorldMainEntity.toString());
            }
        });

        return muWorldMainEntity;
    }
    /**
     * Forwards tripId, money and balance in that order, then the token and the time. money and
     * balance travel as strings exactly as the caller gives them.
     */
    public static uWorldBuyTicker buyTicket(int tripId,String money,String balance) {
        muWorldBuyTicker = null;
        RetrofitClient.getInstance(UWorldMainAPI.class, RetrofitClient.appUrl).buyTicket(tripId,money,balance,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io()).toBlocking().subscribe(new Observer<uWorldBuyTicker>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onNext(uWorldBuyTicker eWorldBuyTicker) {
                // A failed request leaves it null.
                UWorldMainUtils.muWorldBuyTicker = eWorldBuyTicker;
            }
        });

        return muWorldBuyTicker;
    }
    /**
     * Reports a finished video with id, agentNumber and debris. The two strings are forwarded
     * unchanged, and a failed request returns null.
     */
    public static finishVideoEntity finishVideo(int id,String agentNumber,String debris) {
        mfinishVideoEntity = null;
        RetrofitClient.getInstance(UWorldMainAPI.class, RetrofitClient.appUrl).finishVideo(id,agentNumber,debris,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io()).toBlocking().subscribe(new Observer<finishVideoEntity>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onNext(finishVideoEntity mfinishVideoEntity) {
                // The parameter shadows the static field, so the class name is needed to write the
                // field rather than the parameter; the same holds in each method below.
                UWorldMainUtils.mfinishVideoEntity = mfinishVideoEntity;
            }
        });

        return mfinishVideoEntity;
    }
    /**
     * Sends id with multiple and turn as strings, using the same blocking, reset-to-null pattern
     * as getUWorld.
     */
    public static debrisEntity debris(int id,String multiple,String turn) {
        mdebrisEntity = null;
        RetrofitClient.getInstance(UWorldMainAPI.class, RetrofitClient.appUrl).debris(id,multiple,turn,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io()).toBlocking().subscribe(new Observer<debrisEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(debrisEntity mdebrisEntity) {
                UWorldMainUtils.mdebrisEntity = mdebrisEntity;
            }
        });

        return mdebrisEntity;
    }
    /**
     * Six caller values are forwarded in this exact order, then the token and the time.
     * Numeric-looking ones such as debrisNum and balance go as strings, so the caller formats
     * them.
     */
    public static buyDebrisEntity buyDebris(int id,String debrisNum,String turn,String balance,String fromUserId,String toUserNickname) {
        mbuyDebrisEntity = null;
        RetrofitClient.getInstance(UWorldMainAPI.class, RetrofitClient.appUrl).buyDebris(id,debrisNum,turn,balance,fromUserId,toUserNickname,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io()).toBlocking().subscribe(new Observer<buyDebrisEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(buyDebrisEntity mbuyDebrisEntity) {
                UWorldMainUtils.mbuyDebrisEntity = mbuyDebrisEntity;
            }
        });

        return mbuyDebrisEntity;
    }
    /**
     * id and num are sent as ints. The result is null when the request fails.
     */
    public static giftEntity gift(int id,int num) {
        mgiftEntity = null;
        RetrofitClient.getInstance(UWorldMainAPI.class, RetrofitClient.appUrl).gift(id,num,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io()).toBlocking().subscribe(new Observer<giftEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(giftEntity mgiftEntity) {
                UWorldMainUtils.mgiftEntity = mgiftEntity;
            }
        });

        return mgiftEntity;
    }
    /**
     * Unlike buyDebris, every argument here is an int, forwarded in this order with balance first.
     * Swapping two arguments of the same type compiles but changes what the server receives.
     */
    public static buyGiftEntity buyGift(int balance,int debrisNum,int fromUserId,int giftid,int num,int toUserID) {
        mbuyGiftEntity = null;
        RetrofitClient.getInstance(UWorldMainAPI.class, RetrofitClient.appUrl).buyGift(balance,debrisNum,fromUserId,giftid,num,toUserID,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io()).toBlocking().subscribe(new Observer<buyGiftEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(buyGiftEntity mbuyGiftEntity) {
                UWorldMainUtils.mbuyGiftEntity = mbuyGiftEntity;
            }
        });

        return mbuyGiftEntity;
    }
}
