/*
 * Retrofit declaration of a GET to answer/schedule returning NewSpareEntity.
 */
package com.example.administrator.crossingschool.my.API;

import com.example.administrator.crossingschool.my.NewSpareEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface SpareApi {
    /**
     * answersList is sent as one query value, so any list must already be a single string.
     */
    @GET("answer/schedule")
    Observable<NewSpareEntity> PublishAnswers(@Query("kpointId") int kpointId, @Query("token") String token, @Query("tokenTime") String tokenTime, @Query("answersList") String answersList);
}
