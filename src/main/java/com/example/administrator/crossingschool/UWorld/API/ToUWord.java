/*
 * Retrofit interface whose single GET call emits a ToUWorldEntity for a user, with the token and
 * token time sent as query parameters.
 */
package com.example.administrator.crossingschool.UWorld.API;

import com.example.administrator.crossingschool.UWorld.UEntity.ToUWorldEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ToUWord {
    @GET("app/uworld/open")
    Observable<ToUWorldEntity> getboolean(@Query("userId") int userId, @Query("token") String token, @Query("tokenTime") String tokenTime);
}
