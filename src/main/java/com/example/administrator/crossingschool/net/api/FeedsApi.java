/*
 * Retrofit endpoints for the share feed: home, class, school and user timelines, detail, praise,
 * comments and replies, share counts, deletion, rankings, upload tokens, uploads and work edits.
 * Every method returns an RxJava Observable that sends its request only on subscription, and every
 * one sends token and tokenTime. GETs carry their arguments in the query string; the
 * @FormUrlEncoded POSTs carry them as form fields. Payloads come wrapped in BaseResponse, typed on
 * all but four calls.
 */
package com.example.administrator.crossingschool.net.api;

import com.example.administrator.crossingschool.entity.AliyunVoucherEntity;
import com.example.administrator.crossingschool.entity.BaseResponse;
import com.example.administrator.crossingschool.entity.FeedsCommentEntity;
import com.example.administrator.crossingschool.entity.FeedsCommentListEntity;
import com.example.administrator.crossingschool.entity.FeedsEntity;
import com.example.administrator.crossingschool.entity.FeedsHomeEntiry;
import com.example.administrator.crossingschool.entity.FeedsLikeEntity;
import com.example.administrator.crossingschool.entity.FeedsRankingEntity;
import com.example.administrator.crossingschool.entity.FeedsSelfEntity;
import com.example.administrator.crossingschool.entity.ShareTrendEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface FeedsApi {
    /**
     * page and pageSize are ints, so they are always sent; a null String argument such as type is
     * left out of the URL by Retrofit.
     */
    @GET("feeds/home")
    Observable<BaseResponse<FeedsHomeEntiry>> requestShareHomeFeeds(@Query("type") String type, @Query("userId") String userId, @Query("page") int page, @Query("pageSize") int pageSize, @Query("token") String token, @Query("tokenTime") String tokenTime);
    @GET("feeds/classTrend")
    Observable<BaseResponse<ShareTrendEntity>> requestClassTrendList(@Query("classId") String classId, @Query("page") int page, @Query("pageSize") int pageSize, @Query("token") String token, @Query("tokenTime") String tokenTime);
    @GET("feeds/schoolTrend")
    Observable<BaseResponse<ShareTrendEntity>> requestSchoolTrendList(@Query("schoolId") String schoolId, @Query("page") int page, @Query("pageSize") int pageSize, @Query("token") String token, @Query("tokenTime") String tokenTime);
    /**
     * Returns the same FeedsSelfEntity as requestUserHome, but takes friendId and type as extra
     * query parameters.
     */
    @GET("feeds/user")
    Observable<BaseResponse<FeedsSelfEntity>> requestUserFeeds(@Query("userId") String userId, @Query("friendId") String friendId, @Query("type") String type, @Query("page") int page, @Query("pageSize") int pageSize, @Query("token") String token, @Query("tokenTime") String tokenTime);
    @GET("feeds/userHome")
    Observable<BaseResponse<FeedsSelfEntity>> requestUserHome(@Query("userId") String userId, @Query("page") int page, @Query("pageSize") int pageSize, @Query("token") String token, @Query("tokenTime") String tokenTime);
    @GET("feeds/detail")
    Observable<BaseResponse<FeedsEntity>> requestFeedDetail(@Query("id") String id, @Query("userId") String userId, @Query("token") String token, @Query("tokenTime") String tokenTime);
    /**
     * The feed is named shareDynamicId here and in requestComment and requestAddShareNum, but
     * dynamicId in requestAddComment and requestReplyComment.
     */
    @FormUrlEncoded @POST("feeds/praise")
    Observable<BaseResponse<FeedsLikeEntity>> requestPraise(@Field("shareDynamicId") String shareDynamicId, @Field("userId") String userId, @Field("token") String token, @Field("tokenTime") String tokenTime);
    @GET("feeds/comments")
    Observable<BaseResponse<FeedsCommentListEntity>> requestComment(@Query("shareDynamicId") String shareDynamicId, @Query("page") int page, @Query("pageSize") int pageSize, @Query("token") String token, @Query("tokenTime") String tokenTime);
    /**
     * Same page shape and response type as requestComment, keyed by commentId instead of a feed
     * id.
     */
    @GET("feeds/commentReplies")
    Observable<BaseResponse<FeedsCommentListEntity>> requestCommentReply(@Query("commentId") String commentId, @Query("page") int page, @Query("pageSize") int pageSize, @Query("token") String token, @Query("tokenTime") String tokenTime);
    @FormUrlEncoded @POST("feeds/addComment")
    Observable<BaseResponse<FeedsCommentEntity>> requestAddComment(@Field("dynamicId") String dynamicId, @Field("userId") String userId, @Field("content") String content, @Field("token") String token, @Field("tokenTime") String tokenTime);
    /**
     * Carries both the feed's dynamicId and the commentId it targets, together with the new
     * content.
     */
    @FormUrlEncoded @POST("feeds/replyComment")
    Observable<BaseResponse<FeedsCommentEntity>> requestReplyComment(@Field("dynamicId") String dynamicId, @Field("content") String content, @Field("commentId") String commentId, @Field("userId") String userId, @Field("token") String token, @Field("tokenTime") String tokenTime);
    /**
     * Raw BaseResponse with no type argument, as on the delete, upload and updateWork calls, so
     * callers get no typed payload.
     */
    @FormUrlEncoded @POST("feeds/addShareNum")
    Observable<BaseResponse> requestAddShareNum(@Field("shareDynamicId") String shareDynamicId, @Field("token") String token, @Field("tokenTime") String tokenTime);
    /**
     * Parameters come in a different order from the other calls, with token first; the server
     * reads form field names, but Java callers must still pass arguments in this order.
     */
    @FormUrlEncoded @POST("feeds/delete")
    Observable<BaseResponse> requestdeleteFeeds(@Field("token") String token, @Field("feedId") String feedId, @Field("userId") String userId, @Field("tokenTime") String tokenTime);
    /**
     * rankingType is a String while countType is an int, so countType is always sent.
     */
    @GET("feeds/ranking")
    Observable<BaseResponse<FeedsRankingEntity>> requestRanking(@Query("userId") String userId, @Query("rankingType") String rankingType, @Query("countType") int countType, @Query("page") int page, @Query("pageSize") int pageSize, @Query("token") String token, @Query("tokenTime") String tokenTime);
    @FormUrlEncoded @POST("feeds/uploadToken")
    Observable<BaseResponse<AliyunVoucherEntity>> requestUploadToken(@Field("fileName") String fileName, @Field("title") String title, @Field("token") String token, @Field("tokenTime") String tokenTime);
    /**
     * Same field set as LiveVideoApi.uploadCutVideo, posted to feeds/upload instead.
     */
    @FormUrlEncoded @POST("feeds/upload")
    Observable<BaseResponse> requestUploadFeeds(@Field("userId") String userId, @Field("videoId") String videoId, @Field("title") String title, @Field("videoType") String videoType, @Field("token") String token, @Field("tokenTime") String tokenTime);
    @FormUrlEncoded @POST("feeds/updateWork")
    Observable<BaseResponse> requestUpdateWork(@Field("userId") String userId, @Field("workId") String workId, @Field("title") String title, @Field("token") String token, @Field("tokenTime") String tokenTime);
}
