/*
 * Loads paged feed lists for a view and deletes feeds. requestFeeds turns a numeric type into one
 * of three requests: hot, newest, or one of the user's own, liked or browsed lists. All three
 * requests share one page counter. A fresh load resets it to 1, and each successful response moves
 * it forward, so a load-more call continues from the last page fetched. Results go to the view
 * through fillData, which gets the load-more flag, and then through requestComplete with the
 * response's page info. Stream errors are only logged.
 */
package com.example.administrator.crossingschool.presenter;

import android.text.TextUtils;

import com.baijiayun.plugins.database.utils.LogUtils;
import com.example.administrator.crossingschool.base.BaseApplication;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.contract.FeedsListContract;
import com.example.administrator.crossingschool.model.FeedsListModel;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.ToastUtils;

public class FeedsListPresenter extends BasePresenter<FeedsListContract.FeedsListView,FeedsListContract.FeedsListModel> {

    /**
     * Number of items asked for in every list request.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Next page to request, shared by the hot, newest and user list requests. For example, a fresh
     * load asks for page 1, and after it succeeds a load-more asks for page 2.
     */
    private int mPageIndex;

    public FeedsListPresenter(FeedsListContract.FeedsListView feedsListView){
        super(feedsListView);
    }

    // type: 1 own works, 2 liked works, 3 browsed works, 4 hot feeds, 5 newest feeds
    public void requestFeeds(String id,int type,boolean isLoadmore){
        // An empty or null id returns at once, with no request and no view callback.
        if (TextUtils.isEmpty(id)){
            return;
        }

        // Only types 1 to 5 match a case; any other value does nothing.
        switch (type){
            case 4:
                requestHotFeeds(id, isLoadmore);
                break;
            case 5:
                requestNewFeeds(id, isLoadmore);
                break;
            case 1:
            case 3:
            case 2:
                requestUserFeeds(id, type, isLoadmore);
                break;
        }

    }

    private void requestUserFeeds(String id, int type, final boolean isLoadmore) {
        if (!isLoadmore)
            mPageIndex = 1;
        // Maps the type to the server's data type: 1 gives myWork, 2 gives likeWork, and every
        // other type gives browseWork. Only 3 reaches the else branch.
        String dataType = "";
        if (type == 1)
            dataType = "myWork";
        else if (type == 2)
            dataType = "likeWork";
        else
            dataType = "browseWork";

        // Logged-in user id from preferences; when it is absent, -1 is sent as the string "-1".
        int userId = SPUtil.getIntExtra(BaseApplication.applicationContext,"user_id", -1);

        mModel.requestUserFeeds(String.valueOf(userId),String.valueOf(id),dataType, mPageIndex, PAGE_SIZE)
                .subscribe(feedsStringBaseResponse -> {


                    if (feedsStringBaseResponse.success){
                        // Advanced only on success, so a failed page is asked for again on the
                        // next load-more.
                        mPageIndex++;
                        // Each user list type reads its items from a different field of the same
                        // response entity.
                        switch (type){
                            case 1:
                                mView.fillData(feedsStringBaseResponse.entity.shareFeeds,isLoadmore);
                                break;
                            case 3:
                                mView.fillData(feedsStringBaseResponse.entity.historyFeeds,isLoadmore);
                                break;
                            case 2:
                                mView.fillData(feedsStringBaseResponse.entity.likeFeeds,isLoadmore);
                                break;
                        }
                    }
                    // Runs whether or not success is set, so the view can end its loading state
                    // after a failed response too.
                    mView.requestComplete(feedsStringBaseResponse.entity.page);
                },throwable -> {
                    // On a stream error neither fillData nor requestComplete runs; the message is
                    // only logged.
                    LogUtils.e(throwable.getMessage());
                });
    }

    private void requestHotFeeds(String keywords, final boolean isLoadMore){

        if (!isLoadMore)
            mPageIndex = 1;
        // The id from requestFeeds is sent as the keyword, with the same page reset and advance as
        // the user lists.
        mModel.requestHotFeeds(String.valueOf(keywords),mPageIndex,PAGE_SIZE)
                .subscribe(feedsHomeEntiryBaseResponse -> {
                    if (feedsHomeEntiryBaseResponse.success){
                        mPageIndex++;
                        mView.fillData(feedsHomeEntiryBaseResponse.entity.feeds, isLoadMore);
                    }


                    mView.requestComplete(feedsHomeEntiryBaseResponse.entity.page);
                },throwable -> {
                    LogUtils.e(throwable.getMessage());
                });
    }

    private void requestNewFeeds(String keywords, final boolean isLoadMore){
        if (!isLoadMore)
            mPageIndex = 1;
        // Same paging flow as requestHotFeeds, sent to the newest feeds request.
        mModel.requestNewsFeeds(String.valueOf(keywords),mPageIndex,PAGE_SIZE)
                .subscribe(feedsHomeEntiryBaseResponse -> {
                    if (feedsHomeEntiryBaseResponse.success){
                        mPageIndex++;
                        mView.fillData(feedsHomeEntiryBaseResponse.entity.feeds, isLoadMore);
                    }

                    mView.requestComplete(feedsHomeEntiryBaseResponse.entity.page);

                },throwable -> {
                    LogUtils.e(throwable.getMessage());
                });
    }

    @Override
    protected void onResume() {

    }

    @Override
    protected FeedsListContract.FeedsListModel initModel() {
        return new FeedsListModel();
    }

    /**
     * Deletes a feed on behalf of the stored user, whose id defaults to -1. On success the view
     * gets notifyUploadSuccess, and the server's message is toasted whether or not the call
     * succeeded.
     */
    public void requestDeletaFeeds(String feedsId) {
        int userId = SPUtil.getIntExtra(BaseApplication.applicationContext,"user_id", -1);
        mModel.requestDeleteFeeds(feedsId,String.valueOf(userId))
                .subscribe(baseResponse -> {
                    if (baseResponse.success){
                        mView.notifyUploadSuccess();
                    }
                    ToastUtils.showShort(baseResponse.message);
                },throwable -> {
                    LogUtils.e(throwable.getMessage());
                });
    }

}
