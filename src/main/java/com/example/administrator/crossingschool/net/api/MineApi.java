/*
 * Retrofit GET endpoints for invitations, news, growth data and share SDK settings. Each returns
 * an Observable that sends on subscription, with all arguments, token and tokenTime included, in
 * the query string.
 */
package com.example.administrator.crossingschool.net.api;

import com.example.administrator.crossingschool.entity.GrowthEntity;
import com.example.administrator.crossingschool.entity.InvitationEntity;
import com.example.administrator.crossingschool.entity.NewsEntity;
import com.example.administrator.crossingschool.entity.ShareEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface MineApi {
    @GET("mine/invitation")
    Observable<InvitationEntity> getInvitationData(@Query("userId") int userId, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("token") String token, @Query("tokenTime") String tokenTime);
    /**
     * pageSize comes before currentPage here, the reverse of getInvitationData; both are ints, so
     * swapped arguments still compile.
     */
    @GET("mine/news")
    Observable<NewsEntity> getNews(@Query("userId") int userId, @Query("pageSize") int pageSize, @Query("currentPage") int currentPage, @Query("token") String token, @Query("tokenTime") String tokenTime);
    @GET("mine/growth")
    Observable<GrowthEntity> getRoomQuiz(@Query("userId") int userId, @Query("token") String token, @Query("tokenTime") String tokenTime);
    @GET("mine/shareSdkInfo")
    Observable<ShareEntity> getShareSdkInfo(@Query("key") String key, @Query("token") String token, @Query("tokenTime") String tokenTime);
}
