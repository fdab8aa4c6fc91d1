/*
 * Builds the feeds ranking request observable for one page with a fixed page size.
 */
package com.example.administrator.crossingschool.model;

import com.example.administrator.crossingschool.contract.ShareRankingConstract;
import com.example.administrator.crossingschool.entity.BaseResponse;
import com.example.administrator.crossingschool.entity.FeedsRankingEntity;
import com.example.administrator.crossingschool.net.api.FeedsApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareRankingModel implements ShareRankingConstract.ShareRankingModel {
    /**
     * Every ranking request asks for ten rows, and the caller picks only the page, so changing
     * this affects all ranking pages.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Arguments are reordered for the API as userId, rankingType, countType, page, PAGE_SIZE,
     * token, time; for page 2 the server receives page 2 with size 10.
     */
    @Override
    public Observable<BaseResponse<FeedsRankingEntity>> requestRanking(String userId, String token, String rankingType, int countType, int page) {
        return RetrofitClient.getInstance(FeedsApi.class, "")
                .requestRanking(userId, rankingType, countType, page, PAGE_SIZE, token, Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
