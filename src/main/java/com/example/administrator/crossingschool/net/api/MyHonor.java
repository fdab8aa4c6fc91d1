/*
 * Retrofit endpoints for achievements: listing them, ranking lists, and two POSTs to the notice
 * and take paths for one achievement. Each returns an Observable that fires on subscription and
 * sends token and tokenTime.
 */
package com.example.administrator.crossingschool.net.api;

import com.example.administrator.crossingschool.entity.MyHonorEntity;
import com.example.administrator.crossingschool.entity.MyHonorRankingEntity;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MyHonor {
    @GET("honor/list")
    Observable<MyHonorEntity> getHonorList(@Query("userId") int userId, @Query("achType") String achType, @Query("token") String token, @Query("tokenTime") String tokenTime);
    /**
     * Paging here uses Strings and the name currPage, unlike the int currentPage elsewhere; a null
     * value is left out of the query.
     */
    @GET("honor/ranking")
    Observable<MyHonorRankingEntity> getRankingList(@Query("userId") int userId, @Query("rankingListType") String rankingListType, @Query("randType") String randType, @Query("pageSize") String pageSize, @Query("currPage") String currPage, @Query("token") String token, @Query("tokenTime") String tokenTime);
    /**
     * userId is a String in both POSTs but an int in the GETs; both POSTs return the raw
     * ResponseBody.
     */
    @FormUrlEncoded @POST("honor/notice")
    Observable<ResponseBody> sendNoticeHonor(@Field("userId") String userId, @Field("achievementId") String achievementId, @Field("token") String token, @Field("tokenTime") String tokenTime);
    @FormUrlEncoded @POST("honor/take")
    Observable<ResponseBody> sendTakeAchievement(@Field("userId") String userId, @Field("achievementId") String achievementId, @Field("token") String token, @Field("tokenTime") String tokenTime);
}
