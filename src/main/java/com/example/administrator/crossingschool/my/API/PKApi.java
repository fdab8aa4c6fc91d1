/*
 * Declares the same bank/score form POST as BaJiaPKApi, with the same five fields, but Retrofit
 * converts the reply into a PKEntity and delivers it through an RxJava Observable.
 */
package com.example.administrator.crossingschool.my.API;

import com.example.administrator.crossingschool.my.PKEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface PKApi {

    @FormUrlEncoded
    @POST("bank/score")
    Observable<PKEntity>
    ObtainPK(@Field("kpointId") String key,
                 @Field("userId") int userId,
                 @Field("classId")int classId,
                 @Field("token")String token,
                 @Field("tokenTime")String tokenTime);
}
