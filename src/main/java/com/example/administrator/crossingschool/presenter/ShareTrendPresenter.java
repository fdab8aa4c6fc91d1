/*
 * Loads paged lists of shared posts for either a class or a school into a ShareTrendContract view.
 * requestTrendList picks the list from a type string. Each branch asks the model for page
 * mPageIndex of mPageSize items and, on success, fills the view, sets the post count and reports
 * the page info. One page counter is shared by both lists: a refresh sets it to 1 and each
 * successful load moves it on.
 */
package com.example.administrator.crossingschool.presenter;

import com.baijiayun.plugins.database.utils.LogUtils;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.contract.ShareTrendContract;
import com.example.administrator.crossingschool.entity.BaseResponse;
import com.example.administrator.crossingschool.entity.ShareTrendEntity;
import com.example.administrator.crossingschool.model.ShareTrendModel;

import rx.functions.Action1;

/**
 * 分享动态
 */

public class ShareTrendPresenter extends BasePresenter<ShareTrendContract.TrendView, ShareTrendContract.TrendModel> {

    /**
     * The next page to request. It starts at 0, so a first call with isMore true asks for page 0
     * rather than page 1.
     */
    private int mPageIndex;
    private int mPageSize = 10;

    public ShareTrendPresenter(ShareTrendContract.TrendView trendView) {
        super(trendView);
    }

    @Override
    protected ShareTrendContract.TrendModel initModel() {
        return new ShareTrendModel();
    }

    @Override
    protected void onResume() {
    }

    public void requestTrendList(String type, int id, boolean isMore) {
        // Any type other than exactly "class" or "school" does nothing, and a null type throws
        // NullPointerException.
        if (type.equals("class")) {
            requestClassTrendList(id, isMore);
        } else if (type.equals("school")) {
            requestSchoolTrendList(id, isMore);
        }
    }

    /**
     * 获取班级动态
     */
    private void requestClassTrendList(int id, final boolean isMore) {
        // A refresh (isMore false) restarts at page 1. A load-more keeps the counter where the
        // last successful load left it.
        if (isMore == false) {
            mPageIndex = 1;
        }
        // The id is turned into a string by concatenation. On an error, doOnError shows the
        // throwable's message and then the subscriber's error action shows the fixed text, so the
        // user gets two messages.
        mModel.requestClassTrendList("" + id, mPageIndex, mPageSize)
                .doOnError(throwable -> mView.showMessage(throwable.getMessage()))
                .subscribe(new Action1<BaseResponse<ShareTrendEntity>>() {
                    @Override
                    public void call(BaseResponse<ShareTrendEntity> baseResponse) {
                        if (baseResponse.success) {
                            // The counter only advances on success, so a failed load-more asks for
                            // the same page again. Example: a refresh requests page 1 and leaves
                            // the counter at 2; the next load-more requests page 2 and leaves it
                            // at 3.
                            mPageIndex++;
                            mView.fillData(baseResponse.entity, isMore);
                            // This assumes a successful reply always carries a non-null entity and
                            // page; the post count shown is the page's totalResultSize.
                            mView.setupFeedNum(baseResponse.entity.page.totalResultSize);

                            mView.requestCompleted(baseResponse.entity.page);
                        } else {
                            LogUtils.e(baseResponse.message);
                            mView.showMessage(baseResponse.message);
                        }
                    }
                }, throwable -> mView.showMessage("获取失败"));
    }

    /**
     * 获取学校动态
     */
    private void requestSchoolTrendList(int classroom_id, final boolean isMore) {
        // Paging works as in requestClassTrendList. Because mPageIndex is shared, only a refresh
        // starts this list from page 1; a load-more right after using the class list continues
        // that list's count.
        if (isMore == false) {
            mPageIndex = 1;
        }
        mModel.requestSchoolTrendList("" + classroom_id, mPageIndex, mPageSize)
                .doOnError(throwable -> mView.showMessage(throwable.getMessage()))
                .subscribe(new Action1<BaseResponse<ShareTrendEntity>>() {
                    @Override
                    public void call(BaseResponse<ShareTrendEntity> baseResponse) {
                        if (baseResponse.success) {
                            mPageIndex++;
                            mView.fillData(baseResponse.entity, isMore);
                            mView.setupFeedNum(baseResponse.entity.page.totalResultSize);
                            mView.requestCompleted(baseResponse.entity.page);
                        } else {
                            LogUtils.e(baseResponse.message);
                            mView.showMessage(baseResponse.message);
                        }
                    }
                }, throwable -> mView.showMessage("获取失败"));
    }
}
