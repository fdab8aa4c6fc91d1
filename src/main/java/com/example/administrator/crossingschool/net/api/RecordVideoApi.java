/*
 * Retrofit GET that returns a RecordVideoEntity for a kpointId within a course and level, with the
 * user id, token and tokenTime as query parameters.
 */
package com.example.administrator.crossingschool.net.api;

import com.example.administrator.crossingschool.entity.RecordVideoEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface RecordVideoApi {
    @GET("course/recordVideoUrl")
    Observable<RecordVideoEntity> getRecordVideoUrl(@Query("kpointId") int kpointId, @Query("userId") int userId, @Query("courseId") int courseId, @Query("levelId") int levelId, @Query("token") String token, @Query("tokenTime") String tokenTime);
}
