/*
 * Retrofit GET that returns the LevelEntity for user/levels, identified only by token and
 * tokenTime, with no user id.
 */
package com.example.administrator.crossingschool.net.api;

import com.example.administrator.crossingschool.entity.LevelEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface UserLevelApi {
    @GET("user/levels")
    Observable<LevelEntity> getUserLevel(@Query("token") String token, @Query("tokenTime") String tokenTime);
}
