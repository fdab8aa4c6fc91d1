/*
 * Creates paged trend-list observables for a class or a school from FeedsApi. Both use the stored
 * token and current time, run on the IO pool, emit on the main thread, and are left to the caller
 * to subscribe.
 */
package com.example.administrator.crossingschool.model;

import com.example.administrator.crossingschool.contract.ShareTrendContract;
import com.example.administrator.crossingschool.entity.BaseResponse;
import com.example.administrator.crossingschool.entity.ShareTrendEntity;
import com.example.administrator.crossingschool.net.api.FeedsApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareTrendModel implements ShareTrendContract.TrendModel {
    /**
     * The caller controls both page and pageSize, unlike the ranking model's fixed size of ten.
     */
    @Override
    public Observable<BaseResponse<ShareTrendEntity>> requestClassTrendList(String classId, int page, int pageSize) {
        return RetrofitClient.getInstance(FeedsApi.class, "")
                .requestClassTrendList(classId, page, pageSize, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same shape as the class variant but keyed by schoolId and sent to the school endpoint.
     */
    @Override
    public Observable<BaseResponse<ShareTrendEntity>> requestSchoolTrendList(String schoolId, int page, int pageSize) {
        return RetrofitClient.getInstance(FeedsApi.class, "")
                .requestSchoolTrendList(schoolId, page, pageSize, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
