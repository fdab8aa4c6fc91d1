/*
 * Fetches one ranking page through MonthRankingModel and pushes the result to the ranking view.
 * getRankingNetData shows a loading indicator, and the model's Observer hides it on completion or
 * error. A successful response fills the list, while the server's failure message or a fixed
 * network-error message goes to setRecycFalse.
 */
package com.example.administrator.crossingschool.presenter;

import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.contract.MyHonorRankingContract;
import com.example.administrator.crossingschool.entity.MyHonorRankingEntity;
import com.example.administrator.crossingschool.model.MonthRankingModel;
import com.orhanobut.logger.Logger;

import rx.Observer;

/**
 * 月度排名 / 年度排行榜
 */
public class MonthRankingPresenter extends BasePresenter<MyHonorRankingContract.RankingViewInter, MyHonorRankingContract.RankingInter> {

    public MonthRankingPresenter(MyHonorRankingContract.RankingViewInter view) {
        super(view);
    }

    @Override
    protected MyHonorRankingContract.RankingInter initModel() {
        return new MonthRankingModel();
    }

    @Override
    protected void onResume() {
    }

    /**
     * The paging arguments are passed to the model as strings, unchanged, so the caller keeps
     * track of which page comes next.
     */
    public void getRankingNetData(int userId, String rankingListType, String randType, String pageSize, String currPage) {
        mView.showLoading();
        mModel.getRankingNetData(userId, rankingListType, randType, pageSize, currPage, new Observer<MyHonorRankingEntity>() {
            @Override
            public void onCompleted() {
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                // In Rx, onError ends the stream without onCompleted, so loading has to be
                // dismissed here as well.
                mView.dismissLoading();
                Logger.e("ranking" + e.toString());
                mView.setRecycFalse("网络不佳，请检查网络设置");
            }

            @Override
            public void onNext(MyHonorRankingEntity entity) {
                // A response with isSuccess false still arrives through onNext, so the server's
                // message is shown in place of data.
                if (entity.isSuccess()) {
                    mView.setRecycleData(entity.getEntity());
                } else {
                    mView.setRecycFalse(entity.getMessage());
                }
            }
        });
    }
}
