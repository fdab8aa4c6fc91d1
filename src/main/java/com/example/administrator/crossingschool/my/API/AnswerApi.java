/*
 * Retrofit declaration for submitting one answer.
 */
package com.example.administrator.crossingschool.my.API;

import com.example.administrator.crossingschool.my.AnswerEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface AnswerApi {
    /**
     * Form-encoded POST to answer/submit relative to the base URL; all six fields go in the
     * request body, with userId and topicId sent as decimal text.
     */
    @FormUrlEncoded @POST("answer/submit")
    Observable<AnswerEntity> myqueryAbout(@Field("kpointId") String kpointId, @Field("userId") int userId, @Field("topicId") int topicId, @Field("answer") String answer, @Field("token") String token, @Field("tokenTime") String tokenTime);
}
