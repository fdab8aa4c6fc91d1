/*
 * Fetches course/liveInfo for a course and user as a LiveInfoEntity; all four arguments go in the
 * query string once subscribed.
 */
package com.example.administrator.crossingschool.net.api;

import com.example.administrator.crossingschool.entity.LiveInfoEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface NomalDetialApi {
    @GET("course/liveInfo")
    Observable<LiveInfoEntity> getLiveInfo(@Query("courseId") int courseId, @Query("userId") int userId, @Query("token") String token, @Query("tokenTime") String tokenTime);
}
