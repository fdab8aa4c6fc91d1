/*
 * Sends the login requests: asking for a verification code, logging in with phone and code, and
 * third-party login with profile fields. Each call goes through the LoginApi client from
 * RetrofitClient, runs on the IO scheduler and reports to the caller's Observer on the Android
 * main thread. The request starts as soon as the method is called.
 */
package com.example.administrator.crossingschool.model;

import android.util.Log;

import com.example.administrator.crossingschool.contract.LoginContract;
import com.example.administrator.crossingschool.entity.BaseEntity;
import com.example.administrator.crossingschool.entity.LoginEntity;
import com.example.administrator.crossingschool.entity.ThirdEntity;
import com.example.administrator.crossingschool.net.api.LoginApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginModel implements LoginContract.LoginModelInter {

    @Override
    public void getVerifyCode(String mobile, String ip, Observer<BaseEntity> observer) {
        RetrofitClient.getInstance(LoginApi.class,null)
                .getVerifyCode(mobile,ip, Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // This log runs right after the request is scheduled, not after it completes. subscribeOn
        // moves the work to an IO thread, so subscribe returns at once.
        Log.e("tokentoken",mobile+"     "+ip);
    }

    @Override
    public void login(String phone, String verifyCode, String ip, Observer<LoginEntity> observer) {
        RetrofitClient.getInstance(LoginApi.class,null)
                .login(phone,verifyCode,ip, Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void thirdLogin(String openId, String type, String nickname, String headImgUrl, String unionId, Observer<ThirdEntity> observer) {
        // All five profile fields are forwarded as given, with no null checks.
        RetrofitClient.getInstance(LoginApi.class,null)
                .thirdLogin(openId,type,nickname,headImgUrl,unionId, Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
