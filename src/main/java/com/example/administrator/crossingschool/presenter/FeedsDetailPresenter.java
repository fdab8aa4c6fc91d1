/*
 * Backs the feed detail and feed list screens: it loads a user's own, liked or browsed feeds, hot
 * and newest feeds, class and school work lists, one feed, comments and replies, and sends likes,
 * comments, replies and share counts. Results go to the FeedsDetailView, and most failures reach
 * it through showMessage. mPageIndex pages user feeds. mHotPageIndex is shared by requestHotFeeds
 * and requestClassTrendList, and mNewPageIndex by requestNewFeeds and requestSchoolTrendList, so
 * calling one of a pair changes the page the other asks for next.
 */
package com.example.administrator.crossingschool.presenter;

import android.text.TextUtils;

import com.baijiayun.plugins.database.utils.LogUtils;
import com.example.administrator.crossingschool.base.BaseApplication;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.contract.FeedsDetailContract;
import com.example.administrator.crossingschool.entity.BaseResponse;
import com.example.administrator.crossingschool.entity.FeedsCommentEntity;
import com.example.administrator.crossingschool.entity.FeedsCommentListEntity;
import com.example.administrator.crossingschool.entity.FeedsEntity;
import com.example.administrator.crossingschool.entity.FeedsLikeEntity;
import com.example.administrator.crossingschool.entity.ShareTrendEntity;
import com.example.administrator.crossingschool.model.FeedsDetailModel;
import com.example.administrator.crossingschool.util.SPUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * 动态详情
 */
public class FeedsDetailPresenter extends BasePresenter<FeedsDetailContract.FeedsDetailView,
        FeedsDetailContract.FeedsDetailModel> {
    private static final int PAGE_SIZE = 10;
    private int mHotPageIndex = 1;
    private int mNewPageIndex = 1;
    /**
     * Page counter used only by requestUserFeeds; it starts at 1.
     */
    private int mPageIndex = 1;

    public FeedsDetailPresenter(FeedsDetailContract.FeedsDetailView view) {
        super(view);
    }

    /**
     * Here refresh false resets the page to 1, while true continues from the counter, which
     * advances only after a successful response.
     */
    public void requestUserFeeds(int type, boolean refresh) {
        int mineid = SPUtil.getIntExtra(BaseApplication.applicationContext, "user_id", -1);
        if (TextUtils.isEmpty(String.valueOf(mineid))) {
            return;
        }
        if (!refresh) {
            mPageIndex = 1;
        }

        // Type 1 maps to myWork, 2 to likeWork and any other value to browseWork; a type outside 1
        // to 3 requests browseWork, but the switch below fills no list for it.
        String category;
        if (type == 1) {
            category = "myWork";
        } else if (type == 2) {
            category = "likeWork";
        } else {
            category = "browseWork";
        }
        int userId = SPUtil.getIntExtra(BaseApplication.applicationContext, "user_id", -1);
        mModel.requestUserFeeds(String.valueOf(userId), String.valueOf(mineid), category, mPageIndex, PAGE_SIZE)
                .subscribe(response -> {
                    if (response.success) {
                        mPageIndex++;
                        // Each type reads a different list from the response (shareFeeds,
                        // likeFeeds or historyFeeds), and every one of them goes to fillHotData.
                        switch (type) {
                            case 1:
                                mView.fillHotData(response.entity.shareFeeds, refresh);
                                break;
                            case 2:
                                mView.fillHotData(response.entity.likeFeeds, refresh);
                                break;
                            case 3:
                                mView.fillHotData(response.entity.historyFeeds, refresh);
                                break;
                        }
                    }
                    // requestComplete runs for failed responses too. A stream error is only
                    // logged, and the view is not told.
                    mView.requestComplete(response.entity.page);
                }, e -> LogUtils.e(e.getMessage()));
    }

    /**
     * 获取热门列别
     */
    public void requestHotFeeds(boolean loadMore, int pageIndex) {
        int userId = SPUtil.getIntExtra(BaseApplication.getApplication(), "user_id", 0);
        if (!loadMore) {
            mHotPageIndex = 1;
        }
        // The page requested is always the caller's pageIndex, and success does not advance the
        // counter, so the caller tracks paging. Because mHotPageIndex is shared, this also sets
        // the page requestClassTrendList continues from.
        mHotPageIndex = pageIndex;
        mModel.requestHotFeeds(String.valueOf(userId), mHotPageIndex, PAGE_SIZE)
                .doOnSubscribe(() -> mView.showWait())
                .doOnTerminate(() -> mView.dismissWait())
                .subscribe(response -> {
                    if (response.success) {
                        mView.fillHotData(response.entity.feeds, loadMore);
                    }
                    mView.requestComplete(response.entity.page);
                }, e -> {
                    mView.showMessage(e.getMessage());
                });
    }

    /**
     * 获取最新数据列表
     */
    public void requestNewFeeds(boolean loadMore) {
        int userId = SPUtil.getIntExtra(BaseApplication.getApplication(), "user_id", 0);
        // Unlike the other lists, this counter advances before the request on loadMore, regardless
        // of the previous response. Example: a refresh asks for page 1, then each loadMore asks
        // for 2, 3 and so on.
        if (!loadMore) {
            mNewPageIndex = 1;
        } else {
            mNewPageIndex++;
        }
        mModel.requestNewsFeeds(String.valueOf(userId), mNewPageIndex, PAGE_SIZE)
                .doOnSubscribe(() -> mView.showWait())
                .doOnTerminate(() -> mView.dismissWait())
                .subscribe(response -> {
                    if (response.success) {
                        mView.fillNewData(response.entity.feeds, loadMore);
                    }
                    mView.requestComplete(response.entity.page);
                }, e -> {
                    mView.showMessage(e.getMessage());
                });
    }

    @Override
    protected FeedsDetailContract.FeedsDetailModel initModel() {
        return new FeedsDetailModel();
    }

    @Override
    protected void onResume() {

    }

    /**
     * 详情
     *
     * @param feedsId
     */

    @Deprecated
    public void requestFeedDetail(String feedsId) {
        // On a failed response the view shows the message and is told to close through
        // requestFailedNeedFinish. A stream error only shows a fixed failure message.
        int userId = SPUtil.getIntExtra(BaseApplication.getApplication(), "user_id", 0);
        mModel.requestFeedDetail(feedsId, String.valueOf(userId))
                .subscribe(response -> {
                    if (response.success) {
                        mView.fillData(response.entity);
                    } else {
                        mView.showMessage(response.message);
                        mView.requestFailedNeedFinish();
                    }
                }, e -> {
                    mView.showMessage("获取作品失败!");
                });
    }

    /**
     * 获取班级作品
     *
     * @param classId
     * @param loadMore
     */
    public void requestClassTrendList(int classId, boolean loadMore) {
        if (!loadMore) {
            mHotPageIndex = 1;
        }
        // doOnError shows the exception message before the subscriber's error action shows its
        // fixed text, so a stream error produces two messages. The counter advances only on
        // success.
        mModel.requestClassTrendList(classId + "", mHotPageIndex, PAGE_SIZE)
                .doOnError(e -> mView.showMessage(e.getMessage()))
                .subscribe(new Action1<BaseResponse<ShareTrendEntity>>() {
                    @Override
                    public void call(BaseResponse<ShareTrendEntity> response) {
                        if (response.success) {
                            mHotPageIndex++;
                            mView.fillData(response.entity, loadMore);
                        } else {
                            LogUtils.e(response.message);
                            mView.showMessage(response.message);
                        }
                    }
                }, e -> {
                    mView.showMessage("获取失败");
                });
    }

    /**
     * 获取学校作品
     *
     * @param schoolId
     * @param loadMore
     */
    public void requestSchoolTrendList(int schoolId, boolean loadMore) {
        if (!loadMore) {
            mNewPageIndex = 1;
        }
        // Paging here uses mNewPageIndex, the counter that requestNewFeeds also moves. A stream
        // error shows the exception message through doOnError and is then logged.
        mModel.requestSchoolTrendList(schoolId + "", mNewPageIndex, PAGE_SIZE)
                .doOnError(e -> mView.showMessage(e.getMessage()))
                .subscribe(new Action1<BaseResponse<ShareTrendEntity>>() {
                    @Override
                    public void call(BaseResponse<ShareTrendEntity> response) {
                        if (response.success) {
                            mNewPageIndex++;
                            mView.fillData(response.entity, loadMore);
                        } else {
                            LogUtils.e(response.message);
                            mView.showMessage(response.message);
                        }
                    }
                }, e -> LogUtils.e(e.getMessage()));
    }

    /**
     * 点赞
     *
     * @param feedsId
     */
    public void requestLike(String feedsId) {
        int userId = SPUtil.getIntExtra(BaseApplication.getApplication(), "user_id", 0);
        // No wait indicator is shown for likes; on success the view receives the returned like
        // entity.
        mModel.requestLike(feedsId, String.valueOf(userId))
                .subscribe(new Action1<BaseResponse<FeedsLikeEntity>>() {
                    @Override
                    public void call(BaseResponse<FeedsLikeEntity> response) {
                        if (response.success) {
                            mView.notifyLikeSuccess(response.entity);
                        } else {
                            mView.showMessage(response.message);
                        }
                    }
                }, e -> {
                    mView.showMessage("点赞失败");
                });
    }

    /**
     * 评论
     *
     * @param feedsId
     */
    public void requestComment(String feedsId) {
        // Page 1 with size Integer.MAX_VALUE asks for every comment in one response, so no page
        // counter is kept.
        mModel.requestComment(feedsId, 1, Integer.MAX_VALUE)
                .subscribe(new Action1<BaseResponse<FeedsCommentListEntity>>() {
                    @Override
                    public void call(BaseResponse<FeedsCommentListEntity> response) {
                        if (response.success) {
                            // Only the exact value ON fills the list and enables commenting. Any
                            // other value disables input and shows a not-open message without
                            // filling comments.
                            if (response.entity.canComment.equals("ON")) {
                                mView.fillComment(response.entity);
                                mView.availableComment(true);
                            } else {
                                mView.showMessage("评论功能暂未开放");
                                mView.availableComment(false);
                            }
                        } else {
                            mView.showMessage(response.message);
                        }
                    }
                }, e -> {
                    mView.showMessage("获取评论失败！");
                });
    }

    /**
     * 评论回复
     * @param commentId
     */
    public void requestCommentReply(String commentId) {
        mModel.requestCommentReply(commentId,1,Integer.MAX_VALUE)
                .subscribe(new Action1<BaseResponse<FeedsCommentListEntity>>() {
                    @Override
                    public void call(BaseResponse<FeedsCommentListEntity> response) {
                        if (response.success) {
                            List<FeedsCommentEntity> replyList = response.entity.comments;
                            // A null or empty reply list leaves the view unchanged, with no
                            // message.
                            if(null != replyList && !replyList.isEmpty()){
                                mView.fillReplyComment(replyList);
                            }
                        } else {
                            mView.showMessage(response.message);
                        }
                    }
                }, e -> {
                    mView.showMessage("获取回复失败");
                });
    }

    /**
     * 评论
     *
     * @param feedId
     * @param content
     */
    public void requestAddComment(String feedId, String content) {
        int userId = SPUtil.getIntExtra(BaseApplication.applicationContext, "user_id", 0);
        mModel.requestAddComment(feedId, userId + "", content)
                .subscribe(new Action1<BaseResponse<FeedsCommentEntity>>() {
                    @Override
                    public void call(BaseResponse<FeedsCommentEntity> response) {
                        if (response.success) {
                            mView.notifyCommentSuccess(response.entity);
                        }
                        // The server message is shown for both outcomes, after the success
                        // callback on success.
                        FeedsDetailPresenter.this.mView.showMessage(response.message);
                    }
                }, e -> {
                    mView.showMessage("评论失败");
                });
    }

    /**
     * 回复评论
     *
     * @param feedId
     * @param commentId
     * @param content
     */
    public void requestAddReplyComment(String feedId, String commentId, String content) {
        int userId = SPUtil.getIntExtra(BaseApplication.applicationContext, "user_id", 0);
        // The model takes content before the user id and comment id, an order that differs from
        // this method's parameters.
        mModel.requestReplyComment(feedId, content, userId + "", commentId)
                .subscribe(new Action1<BaseResponse<FeedsCommentEntity>>() {
                    @Override
                    public void call(BaseResponse<FeedsCommentEntity> response) {
                        if (response.success) {
                            mView.notifyReplyCommentSuccess(response.entity);
                        }
                        FeedsDetailPresenter.this.mView.showMessage(response.message);
                    }
                }, e -> {
                    mView.showMessage("回复失败");
                });
    }

    /**
     * 分享
     *
     * @param data
     */
    public void requestAddShareNum(FeedsEntity data) {
        // Only the id is sent. On success the same FeedsEntity is passed to refreshShareNum, and a
        // failed response is ignored without a message.
        mModel.requestAddShareNum(data.id)
                .subscribe(response -> {
                    if (response.success) {
                        mView.refreshShareNum(data);
                    }
                }, e -> {
                    mView.showMessage("分享失败");
                });
    }
}
