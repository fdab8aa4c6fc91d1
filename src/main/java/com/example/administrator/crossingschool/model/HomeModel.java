/*
 * Fetches home page data and banner data, runs each request on the IO scheduler and delivers the
 * result to the caller's Observer on the Android main thread. getHomeData builds its own
 * OkHttpClient and Retrofit instance on every call instead of going through RetrofitClient, and
 * sends the app version along. getBannerData uses RetrofitClient.
 */
package com.example.administrator.crossingschool.model;

import android.util.Log;

import com.example.administrator.crossingschool.Utils.VersionUtil;
import com.example.administrator.crossingschool.contract.HomeContract;
import com.example.administrator.crossingschool.entity.BannerEntity;
import com.example.administrator.crossingschool.entity.HomeEntity;
import com.example.administrator.crossingschool.net.api.HomeApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeModel implements HomeContract.HomeModelInter {

    @Override
    public void getHomeData(int type, String registrationId, String url, String time, Observer<HomeEntity> observable) {
        Log.e("TAG 发送的版本号：", VersionUtil.version);

        // Only the connect timeout is set, to 8 seconds; read and write timeouts keep OkHttp's
        // defaults. A new client, with its own connection pool, is created on each call.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(8, TimeUnit.SECONDS).build();
        // Gson decodes the JSON into HomeEntity, and the RxJava adapter lets HomeApi return an
        // Observable. The base URL ends with a slash, as Retrofit requires.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("http://api.portal.example/webapp/")
                .build();
        HomeApi api = retrofit.create(HomeApi.class);
        Observable<HomeEntity> result = api.getHomeData(type, registrationId, url, time, VersionUtil.version, Utils.getCurTimeLong());
        result.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observable);


    }

    @Override
    public void getBannerData(int bannerLoction, int type, String schoolId, Observer<BannerEntity> observable) {
        RetrofitClient.getInstance(HomeApi.class,null)
                .getBannerData(bannerLoction,type,schoolId, Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observable);
    }





}
