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
import rx.android.schedulers.AndroidSchedulers;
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
     * delivers results on the Android main thread.
     */
    public static uWorldMainEntity getUWorld(int tripID) {
        // The second argument is always an empty string.
        RetrofitClient.getInstance(UWorldMainAPI.class, RetrofitClient.appUrl).getUWorld(tripID,"",Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<uWorldMainEntity>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                // Only this request logs failures; the other requests leave onError empty.
                Log.e("TAG uWorldMainEntity",e.toString());
            }
            @Override
            public void onNext(uWorldMainEntity uWorldMainEntity) {
                // Set on the main thread when a response arrives. A failed request leaves the
                // previous value in place.
                UWorldMainUtils.muWorldMainEntity = uWorldMainEntity;
                Log.e("TAG uWorldMainEntity",uWorldMainEntity.toString());
            }
        });

        return muWorldMainEntity;
    }
    /**
     * money and balance are forwarded as strings unchanged. The parameter balance hides the static
     * field of the same name.
     */
    public static uWorldBuyTicker buyTicket(int tripId,String money,String balance) {
        RetrofitClient.getInstance(UWorldMainAPI.class, RetrofitClient.appUrl).buyTicket(tripId,money,balance,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<uWorldBuyTicker>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onNext(uWorldBuyTicker eWorldBuyTicker) {
                // A failed request keeps the previous ticket result.
                UWorldMainUtils.muWorldBuyTicker = eWorldBuyTicker;
            }
        });

        return muWorldBuyTicker;
    }
    /**
     * agentNumber and debris are forwarded as strings unchanged.
     */
    public static finishVideoEntity finishVideo(int id,String agentNumber,String debris) {
        RetrofitClient.getInstance(UWorldMainAPI.class, RetrofitClient.appUrl).finishVideo(id,agentNumber,debris,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<finishVideoEntity>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onNext(finishVideoEntity mfinishVideoEntity) {
                UWorldMainUtils.mfinishVideoEntity = mfinishVideoEntity;
            }
        });

        return mfinishVideoEntity;
    }
    /**
     * multiple and turn are forwarded as strings unchanged.
     */
    public static debrisEntity debris(int id,String multiple,String turn) {
        RetrofitClient.getInstance(UWorldMainAPI.class, RetrofitClient.appUrl).debris(id,multiple,turn,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<debrisEntity>() {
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
     * All values except id are forwarded as strings in this order, followed by the token and the
     * time.
     */
    public static buyDebrisEntity buyDebris(int id,String debrisNum,String turn,String balance,String fromUserId,String toUserNickname) {
        RetrofitClient.getInstance(UWorldMainAPI.class, RetrofitClient.appUrl).buyDebris(id,debrisNum,turn,balance,fromUserId,toUserNickname,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<buyDebrisEntity>() {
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
     * id and num are sent as ints. The result is stored only when a response arrives.
     */
    public static giftEntity gift(int id,int num) {
        RetrofitClient.getInstance(UWorldMainAPI.class, RetrofitClient.appUrl).gift(id,num,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<giftEntity>() {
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
     * All values are ints here, unlike buyDebris. The parameter balance hides the static field,
     * which this call does not update.
     */
    public static buyGiftEntity buyGift(int balance,int debrisNum,int fromUserId,int giftid,int num,int toUserID) {
        RetrofitClient.getInstance(UWorldMainAPI.class, RetrofitClient.appUrl).buyGift(balance,debrisNum,fromUserId,giftid,num,toUserID,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<buyGiftEntity>() {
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
