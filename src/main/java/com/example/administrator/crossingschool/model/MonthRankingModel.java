/*
 * Fetches one page of the honor ranking from MyHonor and pushes the result into a given Observer
 * on the main thread.
 */
package com.example.administrator.crossingschool.model;

import com.example.administrator.crossingschool.contract.MyHonorRankingContract;
import com.example.administrator.crossingschool.entity.MyHonorRankingEntity;
import com.example.administrator.crossingschool.net.api.MyHonor;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MonthRankingModel implements MyHonorRankingContract.RankingInter {
    /**
     * pageSize and currPage are strings and pass through unchanged; the token comes from
     * Utils.getToken(), and the method subscribes itself rather than returning an Observable.
     */
    @Override
    public void getRankingNetData(int userId, String rankingListType, String randType, String pageSize, String currPage, Observer<MyHonorRankingEntity> observer) {
        RetrofitClient.getInstance(MyHonor.class, null)
                .getRankingList(userId, rankingListType, randType, pageSize, currPage, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
