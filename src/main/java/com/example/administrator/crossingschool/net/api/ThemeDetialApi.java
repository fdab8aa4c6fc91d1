/*
 * Retrofit service with three RxJava GET calls, each returning a typed entity parsed from the JSON
 * response. Every argument is sent as a query parameter. Each call passes a token and a tokenTime
 * next to the ids.
 */
package com.example.administrator.crossingschool.net.api;

import com.example.administrator.crossingschool.entity.RecordVideoEntity;
import com.example.administrator.crossingschool.entity.ThemeDetialEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ThemeDetialApi {
    @GET("recordVideo/url")
    Observable<RecordVideoEntity> getRecordVideoUrl(
            @Query("kpointId") int kpointId,
            @Query("userId") int userId,
            @Query("courseId") int courseId,
            @Query("levelId") int levelId,
            @Query("token") String token,
            @Query("tokenTime") String tokenTime);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL. The other two paths are relative and are appended to the base URL's path.
     */
    @GET("/app/course/restudy")
    Observable<RecordVideoEntity> getZeGouRecordVideoUrl(
            @Query("kpointId") int kpointId,
            @Query("userId") int userId,
            @Query("courseId") int courseId,
            @Query("levelId") int levelId,
            @Query("token") String token,
            @Query("tokenTime") String tokenTime);

    /**
     * Loads a course and its points for one user, and the result comes back as a single
     * ThemeDetialEntity.
     */
    @GET("queryCourseAndKpointById")
    Observable<ThemeDetialEntity> getThemeDetial(
            @Query("courseId") int courseId,
            @Query("userId") int userId,
            @Query("token") String token,
            @Query("tokenTime") String tokenTime);
}
