/*
 * Returns an observable for one page of a user's home feed data from FeedsApi, run on the IO pool
 * and observed on the main thread.
 */
package com.example.administrator.crossingschool.model;

import com.example.administrator.crossingschool.contract.ShareUserHomeContract;
import com.example.administrator.crossingschool.entity.BaseResponse;
import com.example.administrator.crossingschool.entity.FeedsSelfEntity;
import com.example.administrator.crossingschool.net.api.FeedsApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareUserHomeModel implements ShareUserHomeContract.ShareUserHomeModel {
    /**
     * Parameters arrive as token, userId, page, pageSize but are forwarded as userId, page,
     * pageSize, token, then the time, because the API method expects the token after the paging
     * values; the token is the caller's, not Utils'.
     */
    @Override
    public Observable<BaseResponse<FeedsSelfEntity>> requestUserHome(String token, String userId, int page, int pageSize) {
        return RetrofitClient.getInstance(FeedsApi.class, "")
                .requestUserHome(userId, page, pageSize, token, Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
