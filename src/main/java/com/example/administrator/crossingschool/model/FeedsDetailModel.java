/*
 * Wraps each FeedsApi request used by the feed detail screens in an Observable that runs on the IO
 * scheduler and emits on the Android main thread. These cover trend lists for a class or school, a
 * user's feeds, hot and new feeds, one feed's detail, likes, comments and replies, and the share
 * counter. No method subscribes; each returns the prepared chain. Every method reads
 * Utils.getToken() and Utils.getCurTimeLong() when it builds the request, so a token change
 * applies to the next request built.
 */
package com.example.administrator.crossingschool.model;

import com.example.administrator.crossingschool.contract.FeedsDetailContract;
import com.example.administrator.crossingschool.entity.BaseResponse;
import com.example.administrator.crossingschool.entity.FeedsCommentEntity;
import com.example.administrator.crossingschool.entity.FeedsCommentListEntity;
import com.example.administrator.crossingschool.entity.FeedsEntity;
import com.example.administrator.crossingschool.entity.FeedsHomeEntiry;
import com.example.administrator.crossingschool.entity.FeedsLikeEntity;
import com.example.administrator.crossingschool.entity.FeedsSelfEntity;
import com.example.administrator.crossingschool.entity.ShareTrendEntity;
import com.example.administrator.crossingschool.net.api.FeedsApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedsDetailModel implements FeedsDetailContract.FeedsDetailModel {
    @Override
    public Observable<BaseResponse<ShareTrendEntity>> requestClassTrendList(String classId, int page, int pageSize) {
        // The class and school trend lists take the same page and pageSize pair. Both values are
        // passed through unchecked, so a zero or negative page reaches FeedsApi as is.
        return RetrofitClient.getInstance(FeedsApi.class, "")
                .requestClassTrendList(classId, page, pageSize, Utils.getToken(),
                        Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<ShareTrendEntity>> requestSchoolTrendList(String schoolId, int page, int pageSize) {
        return RetrofitClient.getInstance(FeedsApi.class, "")
                .requestSchoolTrendList(schoolId, page, pageSize,Utils.getToken(),
                        Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<FeedsSelfEntity>> requestUserFeeds(String userId, String friendId, String type, int page, int pageSize) {
        // friendId and type are forwarded as given. FeedsListModel.requestUserFeeds builds the
        // same request.
        return RetrofitClient.getInstance(FeedsApi.class, "")
                .requestUserFeeds(userId, friendId, type, page, pageSize,
                        Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<FeedsHomeEntiry>> requestHotFeeds(String userId, int page, int pageSize) {
        // This is identical to CommunityModel.requestHotFeeds and FeedsListModel.requestHotFeeds:
        // the "old" list through requestShareHomeFeeds. Keep the three in step if the endpoint's
        // arguments change.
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
    public Observable<BaseResponse<FeedsEntity>> requestFeedDetail(String id, String userId) {
        // Fetches one feed by id and sends userId along with it. The response type is FeedsEntity
        // rather than a list wrapper.
        return RetrofitClient.getInstance(FeedsApi.class,"")
                .requestFeedDetail(id, userId,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<FeedsLikeEntity>> requestLike(final String shareDynamicId, final String userId) {
        // A like maps to FeedsApi.requestPraise, and the response decodes into FeedsLikeEntity.
        return RetrofitClient.getInstance(FeedsApi.class, "")
                .requestPraise(shareDynamicId, userId,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<FeedsCommentListEntity>> requestComment(final String shareDynamicId, int page, int pageSize) {
        // Top-level comments are paged by the feed id, while requestCommentReply below pages the
        // replies of one comment by commentId. Both decode into FeedsCommentListEntity.
        return RetrofitClient.getInstance(FeedsApi.class,"")
                .requestComment(shareDynamicId, page, pageSize,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<FeedsCommentListEntity>> requestCommentReply(final String commentId, int page, int pageSize) {
        return RetrofitClient.getInstance(FeedsApi.class,"")
                .requestCommentReply(commentId, page, pageSize,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<FeedsCommentEntity>> requestAddComment(String dynamicId, String userId, String content) {

        // Posting a comment and replying both return FeedsCommentEntity. A plain comment needs
        // only the feed id, the user and the text.
        return RetrofitClient.getInstance(FeedsApi.class, "")
                .requestAddComment(dynamicId, userId, content,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<FeedsCommentEntity>> requestReplyComment(String dynamicId, String content, String userId, String commentId) {

        // The API takes commentId before userId, while this method's signature has userId before
        // commentId, so the two are swapped on the way through. Keep that mapping if either
        // signature changes.
        return RetrofitClient.getInstance(FeedsApi.class, "")
                .requestReplyComment(dynamicId, content, commentId, userId,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> requestAddShareNum(String shareDynamicId) {
        // Uses the raw BaseResponse type, so any payload reaches the caller untyped.
        return RetrofitClient.getInstance(FeedsApi.class, "")
                .requestAddShareNum(shareDynamicId,Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
