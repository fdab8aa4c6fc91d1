/*
 * Builds the community feed requests, all through FeedsApi.requestShareHomeFeeds, and returns them
 * as Observables already set to run on the IO scheduler and emit on the Android main thread.
 * Unlike the Observer-based models, nothing here subscribes, so the caller decides when the
 * request runs and owns the subscription.
 */
package com.example.administrator.crossingschool.model;

import com.example.administrator.crossingschool.contract.CommunityContract;
import com.example.administrator.crossingschool.entity.BaseResponse;
import com.example.administrator.crossingschool.entity.FeedsHomeEntiry;
import com.example.administrator.crossingschool.net.api.FeedsApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommunityModel implements CommunityContract.CommunityModelInter {


    @Override
    public Observable<BaseResponse<FeedsHomeEntiry>> requestHomeData(String userId) {

        // This is the same call as requestHotFeeds(userId, 1, 1): the "old" list, first page, one
        // item per page.
        return RetrofitClient.getInstance(FeedsApi.class, "")
                .requestShareHomeFeeds("old", userId, 1,
                        1, Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<FeedsHomeEntiry>> requestHotFeeds(String userId, int page, int pageSize) {
        return RetrofitClient.getInstance(FeedsApi.class, "")
                .requestShareHomeFeeds("old", userId, page, pageSize,
                        Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<FeedsHomeEntiry>> requestNewsFeeds(String userId, int page, int pageSize) {
        // Only the first argument differs from requestHotFeeds, "new" instead of "old". The token
        // and the getCurTimeLong value are read again on each call.
        return RetrofitClient.getInstance(FeedsApi.class, "")
                .requestShareHomeFeeds("new", userId, page, pageSize,
                        Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
