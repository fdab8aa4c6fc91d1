/*
 * Posts feedback as a form-encoded body; userId is a String here, and content, contract, token and
 * tokenTime travel as form fields, sent when the Observable is subscribed.
 */
package com.example.administrator.crossingschool.net.api;

import com.example.administrator.crossingschool.entity.FeedbackEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface FeedbackApi {
    @FormUrlEncoded @POST("feedback/add")
    Observable<FeedbackEntity> updateFeedback(@Field("userId") String userId, @Field("content") String content, @Field("contract") String contract, @Field("token") String token, @Field("tokenTime") String tokenTime);
}
