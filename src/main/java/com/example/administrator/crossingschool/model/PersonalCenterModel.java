/*
 * Uploads a user's profile picture as a multipart part through PerfectInfoApi. The upload runs on
 * the IO scheduler and reports to the caller's Observer on the Android main thread.
 */
package com.example.administrator.crossingschool.model;

import com.example.administrator.crossingschool.contract.PersonalCenterContract;
import com.example.administrator.crossingschool.entity.UpdateHeaderEntity;
import com.example.administrator.crossingschool.net.api.PerfectInfoApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import okhttp3.MultipartBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalCenterModel implements PersonalCenterContract.PersonalCenterModelInter {

    @Override
    public void uploadUserHeader(int userId, String token, MultipartBody.Part body, Observer<UpdateHeaderEntity> observer) {
        // Unlike the other models, the token comes from the caller rather than from
        // Utils.getToken(). RetrofitClient.getInstance also receives an explicit base address
        // instead of null or an empty string.
        RetrofitClient.getInstance(PerfectInfoApi.class,"http://api.portal.example")
                .uploadUserHeader(userId, token,body,Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
