/*
 * Fetches two kinds of lists from a school API built with RetrofitClient, each request handing the
 * result to an Observer the caller supplies. Both methods work the same way. They build the API
 * proxy, call one endpoint with the caller's arguments plus Utils.getCurTimeLong() as the last
 * argument, then run the call on the IO scheduler and deliver results on the Android main thread.
 * No state is kept between calls.
 */
package com.example.administrator.crossingschool.model;

import com.example.administrator.crossingschool.contract.WeekListContract;
import com.example.administrator.crossingschool.entity.CourseListEntity;
import com.example.administrator.crossingschool.entity.WeekListEntity;
import com.example.administrator.crossingschool.net.api.SchoolApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeekListModel  implements WeekListContract.WeekModelInter {
    @Override
    public void getWeekListInfo(String userId, String addressJualId, String centerId, String longID, String longID2, Observer<WeekListEntity> subscriber) {
        // A proxy is requested on every call, with null as the second argument.
        SchoolApi schoolApi = RetrofitClient.getInstance(SchoolApi.class, null);
        Observable<WeekListEntity> observable = schoolApi.getWeekList(userId,addressJualId,centerId,longID,longID2, Utils.getCurTimeLong());

        // subscribeOn moves the network work off the caller's thread, and observeOn delivers
        // onNext, onError and onCompleted on the main thread, so the Observer may touch views
        // directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void getCourseListInfo(String schoolid,String gradeid,String ruserid1, String ruserid2, int i, String longID, Observer<CourseListEntity> subscriber) {
        SchoolApi schoolApi = RetrofitClient.getInstance(SchoolApi.class, null);
        // Works like the week-list request; the int i is passed straight through.
        Observable<CourseListEntity> observable = schoolApi.getCourseList(schoolid,gradeid,ruserid1,ruserid2,i,longID,Utils.getCurTimeLong());

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
