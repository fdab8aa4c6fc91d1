/*
 * Retrofit declaration of a GET to answer/published.
 */
package com.example.administrator.crossingschool.my.API;

import com.example.administrator.crossingschool.my.PublishEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface PublishedApi {
    /**
     * All four values travel as URL query parameters, and the body is parsed into PublishEntity.
     */
    @GET("answer/published")
    Observable<PublishEntity> PublishAnswers(@Query("kpointId") int kpointId, @Query("userId") int userId, @Query("token") String token, @Query("tokenTime") String tokenTime);
}
