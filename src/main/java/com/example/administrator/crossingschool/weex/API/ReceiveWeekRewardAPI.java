/*
 * Retrofit form POST to app/task/receiveWeekReward claiming a weekly task's reward for a user and
 * task, answered as TaskreWardEntity through an Observable.
 */
package com.example.administrator.crossingschool.weex.API;

import com.example.administrator.crossingschool.weex.Entity.TaskreWardEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ReceiveWeekRewardAPI {
    @FormUrlEncoded @POST("app/task/receiveWeekReward")
    Observable<TaskreWardEntity> getReceiveWeekRewardAPI(@Field("userId") int userId, @Field("taskId") String taskId, @Field("token") String token, @Field("tokenTime") String tokenTime);
}
