/*
 * Retrofit endpoint for about/info; the returned Observable sends the GET, with userId, token and
 * tokenTime as query parameters, once subscribed.
 */
package com.example.administrator.crossingschool.net.api;

import com.example.administrator.crossingschool.entity.AboutEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface AboutApi {
    @GET("about/info")
    Observable<AboutEntity> queryAbout(@Query("userId") int userId, @Query("token") String token, @Query("tokenTime") String tokenTime);
}
