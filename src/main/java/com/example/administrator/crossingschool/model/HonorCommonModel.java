/*
 * Loads a user's honor list for an achievement type from MyHonor and delivers it to an Observer
 * the caller supplies.
 */
package com.example.administrator.crossingschool.model;

import com.example.administrator.crossingschool.contract.HonorCommonContract;
import com.example.administrator.crossingschool.entity.MyHonorEntity;
import com.example.administrator.crossingschool.net.api.MyHonor;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HonorCommonModel implements HonorCommonContract.HonorCommonModelInter {
    /**
     * Subscribes right away instead of returning an Observable, so callbacks reach the observer on
     * the main thread; the token is a parameter here, not read from Utils.
     */
    @Override
    public void getHonorData(int userId, String achType, String token, Observer<MyHonorEntity> observer) {
        RetrofitClient.getInstance(MyHonor.class, null)
                .getHonorList(userId, achType, token, Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
