/*
 * Contract for a feed detail screen that also loads hot, new, user and class or school trend lists
 * plus comments. Every model method returns an RxJava Observable, mostly wrapped in BaseResponse,
 * and the view gets the matching fill, success and failure callbacks. Comments, replies, likes and
 * share counts each have their own request and view notification.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;
import com.example.administrator.crossingschool.entity.BaseResponse;
import com.example.administrator.crossingschool.entity.FeedsCommentEntity;
import com.example.administrator.crossingschool.entity.FeedsCommentListEntity;
import com.example.administrator.crossingschool.entity.FeedsEntity;
import com.example.administrator.crossingschool.entity.FeedsHomeEntiry;
import com.example.administrator.crossingschool.entity.FeedsLikeEntity;
import com.example.administrator.crossingschool.entity.FeedsSelfEntity;
import com.example.administrator.crossingschool.entity.PageEntity;
import com.example.administrator.crossingschool.entity.ShareTrendEntity;

import java.util.List;

import rx.Observable;

public interface FeedsDetailContract {
    interface FeedsDetailView extends BaseViewInter{

        /**
         * Overloaded with the ShareTrendEntity form below, so a caller passing null must cast to
         * pick an overload.
         */
        void fillData(FeedsEntity entiry);

        /**
         * isHas tells the view whether more trend data may be loaded.
         */
        void fillData(ShareTrendEntity data,boolean isHas);

        void fillHotData(List<FeedsEntity> entities,boolean loadMore);

        void fillNewData(List<FeedsEntity> entities,boolean loadMore);

        void requestComplete(PageEntity entity);

        /**
         * Separate from showMessage; the view is expected to close itself when the detail cannot
         * be shown.
         */
        void requestFailedNeedFinish();

        void notifyLikeSuccess(FeedsLikeEntity entity);

        void showWait();

        void dismissWait();

        void notifyCommentSuccess(FeedsCommentEntity entity);

        void notifyReplyCommentSuccess(FeedsCommentEntity entity);

        void fillComment(FeedsCommentListEntity entity);

        /**
         * Lets the view enable or disable comment input based on a boolean decided elsewhere.
         */
        void availableComment(boolean available);

        void showMessage(String message);

        void refreshShareNum(FeedsEntity entity);

        /**
         * Takes a plain list, unlike fillComment, which takes the paged FeedsCommentListEntity.
         */
        void fillReplyComment(List<FeedsCommentEntity> entity);

    }
    interface FeedsDetailModel extends BaseModelInter{
        Observable<BaseResponse<FeedsCommentEntity>> requestAddComment(String feedId,String userId,String content);
        Observable<BaseResponse<FeedsEntity>> requestFeedDetail(String feedId,String userId);
        Observable<BaseResponse<FeedsHomeEntiry>> requestHotFeeds(String userId, int page, int pageSize);
        Observable<BaseResponse<FeedsHomeEntiry>> requestNewsFeeds(String userId, int page, int pageSize);
        Observable<BaseResponse<FeedsCommentListEntity>> requestComment(String feedId,int page,int pageSize);
        /**
         * Replies need the parent commentId in addition to the feed and user ids used by
         * requestAddComment.
         */
        Observable<BaseResponse<FeedsCommentEntity>> requestReplyComment(String feedId, String userId, String commentId, String content);
        /**
         * The argument order here is userId, token, feedId, which differs from FeedsListModel's
         * targetId, token, userId.
         */
        Observable<BaseResponse<FeedsSelfEntity>> requestUserFeeds(String userId, String token, String feedId, int page, int pageSize);
        Observable<BaseResponse<FeedsLikeEntity>> requestLike(String feedId,String userId);
        Observable<BaseResponse<ShareTrendEntity>> requestClassTrendList(String userId,int currentClassId,int pageNum);
        /**
         * Emits a raw BaseResponse with no payload, so success can only be read from the wrapper
         * itself.
         */
        Observable<BaseResponse> requestAddShareNum(String classShareId);
        Observable<BaseResponse<ShareTrendEntity>> requestSchoolTrendList(String userId,int schoolId,int pageNum);
        /**
         * Pages the replies of one comment, keyed by commentId, where requestComment pages by
         * feedId.
         */
        Observable<BaseResponse<FeedsCommentListEntity>> requestCommentReply(String commentId,int page,int pageSize);
    }
}
