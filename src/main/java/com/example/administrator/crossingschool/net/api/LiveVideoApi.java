/*
 * Retrofit endpoints under live/ and app/live/: play URL lookup, credit history, heartbeats in two
 * path families, picture and clip uploads, and share settings. Each returns an RxJava Observable
 * that sends the request on subscription, and each sends token and tokenTime. Calls typed
 * ResponseBody hand back the unconverted body, which the caller must read and close.
 */
package com.example.administrator.crossingschool.net.api;

import com.example.administrator.crossingschool.entity.BJLiveShareIsOpenEntity;
import com.example.administrator.crossingschool.entity.BaseResponse;
import com.example.administrator.crossingschool.entity.LiveUrlEntity;
import com.example.administrator.crossingschool.entity.ShareDataEntity;
import com.example.administrator.crossingschool.entity.liveCourseEntity;

import java.util.Map;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface LiveVideoApi {
    @GET("live/videoUrl")
    Observable<LiveUrlEntity> getLiveVideoUrl(@Query("kpointId") int kpointId, @Query("userId") int userId, @Query("courseId") int courseId, @Query("levelId") int levelId, @Query("token") String token, @Query("tokenTime") String tokenTime);
    /**
     * kpointId is a String here but an int in getLiveVideoUrl; playTime, totalPlayTime and
     * playType are always sent because they are ints.
     */
    @FormUrlEncoded @POST("live/addCreditHistory")
    Observable<ResponseBody> addCreditHistory(@Field("kpointId") String kpointId, @Field("userId") int userId, @Field("courseId") int courseId, @Field("playTime") int playTime, @Field("totalPlayTime") int totalPlayTime, @Field("playType") int playType, @Field("token") String token, @Field("tokenTime") String tokenTime);
    /**
     * The map's entries become form fields beside token and tokenTime; Retrofit rejects a null key
     * or value, and a map that also holds a token key would send that field twice.
     */
    @FormUrlEncoded @POST("live/heartbeat")
    Observable<liveCourseEntity> postBLiveHeartbeat(@FieldMap Map<String, String> params, @Field("token") String token, @Field("tokenTime") String tokenTime);
    @FormUrlEncoded @POST("live/buxiHeartbeat")
    Observable<ResponseBody> postBuxiHeartbeat(@FieldMap Map<String, String> params, @Field("token") String token, @Field("tokenTime") String tokenTime);
    @FormUrlEncoded @POST("live/fuxiHeartbeat")
    Observable<ResponseBody> postFuxiHeartbeat(@FieldMap Map<String, String> params, @Field("token") String token, @Field("tokenTime") String tokenTime);
    /**
     * Same form as postBLiveHeartbeat on the app/live/ path, but typed Object, so the caller gets
     * whatever the converter produces rather than a liveCourseEntity.
     */
    @FormUrlEncoded @POST("app/live/heartbeat")
    Observable<Object> newpostBLiveHeartbeat(@FieldMap Map<String, String> params, @Field("token") String token, @Field("tokenTime") String tokenTime);
    @FormUrlEncoded @POST("app/live/buxiHeartbeat")
    Observable<ResponseBody> newpostBuxiHeartbeat(@FieldMap Map<String, String> params, @Field("token") String token, @Field("tokenTime") String tokenTime);
    /**
     * Multipart, so type, token and tokenTime go in the query string while only the file part is
     * in the body.
     */
    @Multipart @POST("live/uploadPicture")
    Observable<Object> uploadPicture(@Query("type") String type, @Query("token") String token, @Part MultipartBody.Part fileupload, @Query("tokenTime") String tokenTime);
    @GET("live/shareParams")
    Observable<ShareDataEntity> getShareParams(@Query("userId") String userId, @Query("courseId") String courseId, @Query("token") String token, @Query("tokenTime") String tokenTime);
    @FormUrlEncoded @POST("live/uploadVideo")
    Observable<BaseResponse> uploadCutVideo(@Field("userId") String userId, @Field("videoId") String videoId, @Field("title") String title, @Field("videoType") String videoType, @Field("token") String token, @Field("tokenTime") String tokenTime);
    @GET("live/shareIsOpen")
    Observable<BJLiveShareIsOpenEntity> getShareIsOpen(@Query("token") String token, @Query("tokenTime") String tokenTime);
}
