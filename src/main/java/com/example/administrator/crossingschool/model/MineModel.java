/*
 * Loads a user's profile and membership state and sends a confirmation of user info, each through
 * PerfectInfoApi. Every method passes the int userId, the current Utils.getToken() and
 * Utils.getCurTimeLong(). Each runs the request on the IO scheduler and delivers the result to the
 * given Observer on the Android main thread.
 */
package com.example.administrator.crossingschool.model;

import com.example.administrator.crossingschool.contract.MineContract;
import com.example.administrator.crossingschool.entity.PerfectInfoEntity;
import com.example.administrator.crossingschool.entity.ShowXuFeiVipEntity;
import com.example.administrator.crossingschool.entity.XuFeiVipEntity;
import com.example.administrator.crossingschool.net.api.PerfectInfoApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineModel implements MineContract.MineModelInter  {

    @Override
    public void getUserInfo(int userId, Observer<PerfectInfoEntity> observer) {
        RetrofitClient.getInstance(PerfectInfoApi.class,null)
                .queryUserInfo(userId, Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getMemberState(int userId, Observer<ShowXuFeiVipEntity> observer) {
        // The membership state comes back as ShowXuFeiVipEntity, while confirmUserInfo below
        // returns XuFeiVipEntity. These are two separate response types.
        RetrofitClient.getInstance(PerfectInfoApi.class,null)
                .getMemberState(userId,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void confirmUserInfo(int userId, Observer<XuFeiVipEntity> observer) {
        // Because subscribe is called here, the request is sent as soon as the method runs.
        RetrofitClient.getInstance(PerfectInfoApi.class,null)
                .confirmUserInfo(userId,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
