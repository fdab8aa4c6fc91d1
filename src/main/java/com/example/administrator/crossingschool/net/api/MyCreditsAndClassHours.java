/*
 * Retrofit GET endpoints for a user's class hours, credits, credit-earning help and membership.
 * Each returns an Observable that sends on subscription with token and tokenTime in the query
 * string.
 */
package com.example.administrator.crossingschool.net.api;

import com.example.administrator.crossingschool.entity.MyClassHoursEntity;
import com.example.administrator.crossingschool.entity.MyCreditsEntity;
import com.example.administrator.crossingschool.entity.MyMemberEntity;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface MyCreditsAndClassHours {
    @GET("mine/classHours")
    Observable<MyClassHoursEntity> getClassHours(@Query("userId") int userId, @Query("pageSize") int pageSize, @Query("currentPage") int currentPage, @Query("token") String token, @Query("tokenTime") String tokenTime);
    /**
     * Returns the raw ResponseBody, unconverted, for the caller to read.
     */
    @GET("mine/howToGetCredits")
    Observable<ResponseBody> getCredits(@Query("token") String token, @Query("tokenTime") String tokenTime);
    /**
     * showCount, pageSize and currentPage are three ints in a row, so a misordered call compiles
     * and sends wrong values.
     */
    @GET("mine/credits")
    Observable<MyCreditsEntity> getMyCreditsData(@Query("userId") int userId, @Query("showCount") int showCount, @Query("pageSize") int pageSize, @Query("currentPage") int currentPage, @Query("token") String token, @Query("tokenTime") String tokenTime);
    @GET("mine/member")
    Observable<MyMemberEntity> getMyMember(@Query("userId") int userId, @Query("token") String token, @Query("tokenTime") String tokenTime);
}
