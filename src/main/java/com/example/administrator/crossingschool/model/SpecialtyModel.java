/*
 * Runs two SchoolApi reads: the specialty list for a level, and a paged course list within a
 * specialty filtered by member type. Each subscribes at once with the stored token and current
 * time and reports to an Observer on the main thread.
 */
package com.example.administrator.crossingschool.model;

import com.example.administrator.crossingschool.contract.SpecialtyContract;
import com.example.administrator.crossingschool.entity.SpecialtyCourseEntity;
import com.example.administrator.crossingschool.entity.SpecialtyListEntity;
import com.example.administrator.crossingschool.net.api.SchoolApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpecialtyModel implements SpecialtyContract.SpecialtyModelInter {
    /**
     * Needs only userId and levelId besides the stored token.
     */
    @Override
    public void getSpecialtyList(String userId, String levelId, Observer<SpecialtyListEntity> observer) {
        RetrofitClient.getInstance(SchoolApi.class, null)
                .getSpecialtyList(userId, levelId, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Adds specialtyId, memberType and int paging to the level query; all values pass through as
     * given.
     */
    @Override
    public void getSpecialtyCourseList(String userId, String levelId, String specialtyId, String memberType, int page, int pageSize, Observer<SpecialtyCourseEntity> observer) {
        RetrofitClient.getInstance(SchoolApi.class, null)
                .getSpecialtyCourseList(userId, levelId, specialtyId, memberType, page, pageSize, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
