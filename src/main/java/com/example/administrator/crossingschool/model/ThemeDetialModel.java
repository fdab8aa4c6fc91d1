/*
 * Fetches one theme's detail through ThemeDetialApi, sending the int themeId and time plus a
 * string position. The request runs on the IO scheduler, and the ThemeDetialEntity is handed to
 * the caller's Observer on the Android main thread.
 */
package com.example.administrator.crossingschool.model;

import com.example.administrator.crossingschool.contract.ThemeDetialContract;
import com.example.administrator.crossingschool.entity.ThemeDetialEntity;
import com.example.administrator.crossingschool.net.api.ThemeDetialApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ThemeDetialModel implements ThemeDetialContract.ThemeDetialModelInter {
    @Override
    public void getThemeDetial(int themeId, int time, String position, Observer<ThemeDetialEntity> observer) {
        // The request is sent as soon as this method runs, and nothing is returned to cancel it.
        RetrofitClient.getInstance(ThemeDetialApi.class,null)
               .getThemeDetial(themeId,time,position,Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
}
