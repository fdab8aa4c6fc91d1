/*
 * Retrofit GET of app/task/list for one user, returning the daily, weekly and weekly-card task
 * groups as TaskDayEntity.
 */
package com.example.administrator.crossingschool.weex.API;

import com.example.administrator.crossingschool.weex.Entity.TaskDayEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface TaskAPI {
    @GET("app/task/list")
    Observable<TaskDayEntity> getTask(@Query("userId") int userId, @Query("token") String token, @Query("tokenTime") String tokenTime);
}
