/*
 * Requests a verification code and performs the binding login through LoginApi. Each runs on the
 * IO scheduler, and results go to the caller's Observer on the Android main thread.
 */
package com.example.administrator.crossingschool.model;

import com.example.administrator.crossingschool.contract.ThirdLoginContract;
import com.example.administrator.crossingschool.entity.BaseEntity;
import com.example.administrator.crossingschool.entity.LoginEntity;
import com.example.administrator.crossingschool.net.api.LoginApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ThirdLoginModel implements ThirdLoginContract.LoginModelInter{
    @Override
    public void getVerifyCode(String mobile, String ip, Observer<BaseEntity> observer) {
        // This builds the same request as LoginModel.getVerifyCode, without its log line.
        RetrofitClient.getInstance(LoginApi.class,null)
                .getVerifyCode(mobile,ip, Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    @Override
    public void bindinglogin(String openId, String unionId, String ip, String unionIdnumber, Observer<LoginEntity> observer) {
        // openId, unionId, ip and unionIdnumber are forwarded in this method's parameter order.
        // The LoginEntity result is the same type that LoginModel.login returns.
        RetrofitClient.getInstance(LoginApi.class,null)
                .bindinglogin(openId,unionId,ip, unionIdnumber, Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
