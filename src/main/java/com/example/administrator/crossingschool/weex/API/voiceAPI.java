/*
 * Declares a Retrofit form POST that submits a score with ubCredit for a topicId; its reply stays
 * an untyped Object rather than an entity class.
 */
package com.example.administrator.crossingschool.weex.API;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The ids, score and ubCredit are form fields in the body; only the token pair is in the URL.
 */
public interface voiceAPI {
    //传输口语测评分数信息
    @FormUrlEncoded
    @POST("/app/userQuestion/listeningScore")
    Observable<Object> voicesend(@Field("kpointId") int kpointId,
                                 @Field("userId") int userId,
                                 @Field("topicId") int topicId,
                                 @Field("score") int score,
                                 @Field("ubCredit") int ubCredit,
                                 @Query("token") String token,
                                 @Query("tokenTime") String tokenTime);
}
