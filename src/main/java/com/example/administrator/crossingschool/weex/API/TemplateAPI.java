/*
 * Retrofit GET of app/course/template for one user, course and kpointId, with token and tokenTime
 * as query parameters, answered as TemplateUpdateEntity.
 */
package com.example.administrator.crossingschool.weex.API;

import com.example.administrator.crossingschool.weex.Entity.TemplateUpdateEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface TemplateAPI {
    @GET("app/course/template")
    Observable<TemplateUpdateEntity> Downloadmoban(@Query("userId") int userId, @Query("courseId") int courseId, @Query("kpointId") int kpointId, @Query("token") String token, @Query("tokenTime") String tokenTime);
}
