/*
 * Retrofit GET for uworld/show, returning a ShowUWorldEntity for an int userId together with token
 * and tokenTime.
 */
package com.example.administrator.crossingschool.net.api;

import com.example.administrator.crossingschool.entity.extract.ShowUWorldEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ShowUWorld {
    @GET("uworld/show")
    Observable<ShowUWorldEntity> getUWorld(@Query("userId") int userId, @Query("token") String token, @Query("tokenTime") String tokenTime);
}
