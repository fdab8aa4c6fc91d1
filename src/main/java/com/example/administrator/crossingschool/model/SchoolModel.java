/*
 * Requests a school's course list and a theme's courses through SchoolApi. Each runs on the IO
 * scheduler with results delivered to the caller's Observer on the Android main thread, and the
 * request starts when the method is called.
 */
package com.example.administrator.crossingschool.model;

import com.example.administrator.crossingschool.contract.SchoolContract;
import com.example.administrator.crossingschool.entity.SchoolCourseEntity;
import com.example.administrator.crossingschool.entity.ThemeCourseEntity;
import com.example.administrator.crossingschool.net.api.SchoolApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchoolModel implements SchoolContract.SchoolModelInter{
    @Override
    public void getSchoolCoutse(String registrationId, int bubbleId, int time, int position, String schoolName, Observer<SchoolCourseEntity> observer) {
        // The third argument to getSchoolCourse is fixed at 10 and not taken from the caller.
        // bubbleId, time, position and schoolName are passed through as given.
        RetrofitClient.getInstance(SchoolApi.class,null)
                .getSchoolCourse(registrationId,bubbleId,10,time,position,schoolName, Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getThemeCourse(String themeId, String goodsType, String year, String type, Observer<ThemeCourseEntity> observer) {
        // All four string parameters go straight to the API unchecked.
        RetrofitClient.getInstance(SchoolApi.class,null)
                .getThemeCourse(themeId, goodsType,year,type, Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
