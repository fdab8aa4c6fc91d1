/*
 * Supplies the feed list screens with Observables for a user's feeds, the hot and new feed lists,
 * and deleting a feed. Each Observable is set to run on the IO scheduler and emit on the Android
 * main thread. The caller subscribes, and every request reads the token and Utils.getCurTimeLong()
 * when it is built.
 */
package com.example.administrator.crossingschool.model;

import com.example.administrator.crossingschool.contract.FeedsListContract;
import com.example.administrator.crossingschool.entity.BaseResponse;
import com.example.administrator.crossingschool.entity.FeedsHomeEntiry;
import com.example.administrator.crossingschool.entity.FeedsSelfEntity;
import com.example.administrator.crossingschool.net.api.FeedsApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedsListModel implements FeedsListContract.FeedsListModel {
    @Override
    public Observable<BaseResponse<FeedsSelfEntity>> requestUserFeeds(String userId, String friendId, String type, int page, int pageSize) {
        // This builds the same request as FeedsDetailModel.requestUserFeeds.
        return RetrofitClient.getInstance(FeedsApi.class, "")
                .requestUserFeeds(userId, friendId, type, page, pageSize,
                        Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<FeedsHomeEntiry>> requestHotFeeds(String userId, int page, int pageSize) {
        // The hot and new lists differ only in the first argument to requestShareHomeFeeds, "old"
        // or "new".
        return RetrofitClient.getInstance(FeedsApi.class, "")
                .requestShareHomeFeeds("old", userId, page, pageSize,
                        Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<FeedsHomeEntiry>> requestNewsFeeds(String userId, int page, int pageSize) {
        return RetrofitClient.getInstance(FeedsApi.class, "")
                .requestShareHomeFeeds("new", userId, page, pageSize,
                        Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> requestDeleteFeeds(String feedId, String userId) {
        // requestdeleteFeeds takes the token as its first argument, ahead of feedId and userId.
        // The other FeedsApi calls here put the token after the request fields, so keep this order
        // if the signature changes.
        return RetrofitClient.getInstance(FeedsApi.class,"")
                .requestdeleteFeeds(Utils.getToken(),feedId,userId,Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


}
