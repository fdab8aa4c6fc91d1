/*
 * Loads the community home data and two paged feed lists, hot and newest, for the user id stored
 * under user_id (0 if absent). Each list keeps its own 1-based page counter. Passing loadMore
 * false resets that counter to 1, and it advances only after a successful response. Every request
 * shows a wait indicator when subscribed and hides it when the stream terminates, whether by
 * completion or error.
 */
package com.example.administrator.crossingschool.presenter;

import com.example.administrator.crossingschool.base.BaseApplication;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.contract.CommunityContract;
import com.example.administrator.crossingschool.model.CommunityModel;
import com.example.administrator.crossingschool.util.SPUtil;

/**
 * 社区
 */
public class CommunityPresenter extends BasePresenter<CommunityContract.CommunityViewInter,
        CommunityContract.CommunityModelInter> {
    private static final int PAGE_SIZE = 10;
    /**
     * Next page to request for each list; each counter is touched only by its own method.
     */
    private int mHotPageIndex = 1;
    private int mNewPageIndex = 1;

    public CommunityPresenter(CommunityContract.CommunityViewInter view) {
        super(view);
    }

    @Override
    protected CommunityContract.CommunityModelInter initModel() {
        return new CommunityModel();
    }

    @Override
    protected void onResume() {

    }

    /**
     * 获取社区胡列表
     */
    public void requestHomeData() {
        int userId = SPUtil.getIntExtra(BaseApplication.getApplication(), "user_id", 0);
        // A failed response shows the server message, while a stream error shows the exception
        // message.
        mModel.requestHomeData(String.valueOf(userId))
                .doOnSubscribe(() -> mView.showWait())
                .doOnTerminate(() -> mView.dismissWait())
                .subscribe(response -> {
                    if (response.success) {
                        mView.fillData(response.entity);
                    } else {
                        mView.showMessage(response.message);
                    }
                }, e -> {
                    mView.showMessage(e.getMessage());
                });
    }

    /**
     * 获取最新数据列表
     */
    public void requestNewFeeds(boolean loadMore) {
        int userId = SPUtil.getIntExtra(BaseApplication.getApplication(), "user_id", 0);
        if (!loadMore) {
            mNewPageIndex = 1;
        }
        mModel.requestNewsFeeds(String.valueOf(userId), mNewPageIndex, PAGE_SIZE)
                .doOnSubscribe(() -> mView.showWait())
                .doOnTerminate(() -> mView.dismissWait())
                .subscribe(response -> {
                    if (response.success) {
                        // Advancing only on success means a failed page is requested again.
                        // Example: after pages 1 and 2 load the counter is 3, and a failed
                        // response keeps 3 for the next loadMore.
                        mNewPageIndex++;
                        mView.fillNewData(response.entity.feeds, loadMore);
                    }
                    // requestComplete receives the page data whether or not the response
                    // succeeded.
                    mView.requestComplete(response.entity.page);
                }, e -> {
                    mView.showMessage(e.getMessage());
                });
    }

    /**
     * 获取热门列别
     */
    public void requestHotFeeds(boolean loadMore) {
        int userId = SPUtil.getIntExtra(BaseApplication.getApplication(), "user_id", 0);
        if (!loadMore) {
            mHotPageIndex = 1;
        }
        mModel.requestHotFeeds(String.valueOf(userId), mHotPageIndex, PAGE_SIZE)
                .doOnSubscribe(() -> mView.showWait())
                .doOnTerminate(() -> mView.dismissWait())
                .subscribe(response -> {
                    if (response.success) {
                        // Same rule as the newest list: the counter moves only after a successful
                        // page.
                        mHotPageIndex++;
                        mView.fillHotData(response.entity.feeds, loadMore);
                    }
                    mView.requestComplete(response.entity.page);
                }, e -> {
                    mView.showMessage(e.getMessage());
                });
    }
}
