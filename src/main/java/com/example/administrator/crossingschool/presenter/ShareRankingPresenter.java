package com.example.administrator.crossingschool.presenter;

import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.contract.ShareRankingConstract;
import com.example.administrator.crossingschool.entity.PageEntity;
import com.example.administrator.crossingschool.model.ShareRankingModel;
import com.example.administrator.crossingschool.util.Utils;
import com.orhanobut.logger.Logger;

/**
 * 分享排行: rankingType 1 total, 2 month, 3 week; countType 1 works, 2 views, 3 likes.
 */
public class ShareRankingPresenter extends BasePresenter<ShareRankingConstract.ShareRankingView, ShareRankingConstract.ShareRankingModel> {

    /**
     * 1-based page of the next request; a refresh restarts at 1 and it advances only on success.
     */
    private int mPageIndex;

    public ShareRankingPresenter(ShareRankingConstract.ShareRankingView view) {
        super(view);
    }

    @Override
    protected ShareRankingConstract.ShareRankingModel initModel() {
        return new ShareRankingModel();
    }

    @Override
    protected void onResume() {
    }

    public void requestRanking(int userId, int rankingType, int countType, final boolean loadMore) {
        if (!loadMore)
            mPageIndex = 1;
        mModel.requestRanking(String.valueOf(userId), Utils.getToken(), String.valueOf(rankingType), countType, mPageIndex)
                .subscribe(response -> {
                    if (response.success && response.entity != null) {
                        mPageIndex++;
                        mView.fillData(response.entity, loadMore);
                    }
                    // Ends the refresh or load-more either way; a failed page can be retried.
                    mView.requestComplete(response.entity != null && response.entity.page != null
                            ? response.entity.page : new PageEntity());
                }, throwable -> {
                    Logger.e("ranking" + throwable.toString());
                    mView.requestComplete(new PageEntity());
                });
    }
}
