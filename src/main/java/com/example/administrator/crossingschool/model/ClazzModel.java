/*
 * Sends class-related requests through the ClazzApi client from RetrofitClient: joining a class by
 * code, fetching grade info and listing classmates. Each method builds the call, runs it on Rx's
 * IO scheduler and delivers results to the caller's Observer on the Android main thread. Because
 * subscribe is called inside the method, the request starts as soon as the method runs, and the
 * Subscription that subscribe returns is discarded.
 */
package com.example.administrator.crossingschool.model;

import com.example.administrator.crossingschool.contract.ClazzContract;
import com.example.administrator.crossingschool.entity.ClazzGradesInfoEntity;
import com.example.administrator.crossingschool.entity.ClazzmatesEntity;
import com.example.administrator.crossingschool.entity.IntoClassByCodeEntity;
import com.example.administrator.crossingschool.net.api.ClazzApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClazzModel implements ClazzContract.ClazzModelInter {
    @Override
    public void intoClassByCode(String registrationId, int schoolId, String type, Observer<IntoClassByCodeEntity> observer) {
        // Unlike the feeds models, no token is sent. The last argument is read from
        // Utils.getCurTimeLong() at call time, so each request carries a fresh value.
        RetrofitClient.getInstance(ClazzApi.class,null).intoClassByCode(registrationId,schoolId,type,Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void getClassGradesInfo(int grade, int classId, String year, String type,  Observer<ClazzGradesInfoEntity> observer) {
        RetrofitClient.getInstance(ClazzApi.class,null).classGradesInfo(grade,classId,year,type, Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void getUserListInfo(String classId, int page, int pageNum, String year, String type, Observer<ClazzmatesEntity> observer) {
        RetrofitClient.getInstance(ClazzApi.class,null).userListInfo(classId,page,pageNum,
                year,type,Utils.getCurTimeLong()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

}
