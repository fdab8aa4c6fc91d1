/*
 * Loads a user's resource data from SchoolApi and hands it to the caller's Observer.
 */
package com.example.administrator.crossingschool.model;

import com.example.administrator.crossingschool.contract.ResourseContract;
import com.example.administrator.crossingschool.entity.ResourseEntity;
import com.example.administrator.crossingschool.net.api.SchoolApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResourseModel implements ResourseContract.ResourseModelInter {
    /**
     * The token is supplied by the caller, not Utils; the subscription runs on the IO pool and
     * callbacks land on the main thread, where views can be updated.
     */
    @Override
    public void getResourseData(int userId, String token, Observer<ResourseEntity> observer) {
        RetrofitClient.getInstance(SchoolApi.class, null)
                .getResourseData(userId, token, Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
