/*
 * Declares a Retrofit endpoint that form-posts a knowledge point key, user id, class id and token
 * fields to bank/score, and hands back the reply as an untyped RxJava Observable.
 */
package com.example.administrator.crossingschool.my.API;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface BaJiaPKApi {

    @FormUrlEncoded
    @POST("bank/score")
    Observable<Object>
    ObtainPK(@Field("kpointId") String key,
                 @Field("userId") int userId,
                 @Field("classId")int classId,
                 @Field("token")String token,
                 @Field("tokenTime")String tokenTime);
}
