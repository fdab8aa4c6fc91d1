/*
 * Retrofit GET for the course preview URL, sending the int user and course ids with token and
 * tokenTime as query parameters.
 */
package com.example.administrator.crossingschool.net.api;

import com.example.administrator.crossingschool.entity.BaseEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface PreViewApi {
    @GET("course/previewUrl")
    Observable<BaseEntity> getPreViewUrl(@Query("userId") int userId, @Query("courseId") int courseId, @Query("token") String token, @Query("tokenTime") String tokenTime);
}
