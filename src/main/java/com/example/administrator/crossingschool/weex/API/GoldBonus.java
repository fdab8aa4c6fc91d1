/*
 * Declares one Retrofit form POST whose reply is parsed into GoldEntity, with its arguments split
 * between the request body and the URL.
 */
package com.example.administrator.crossingschool.weex.API;

import com.example.administrator.crossingschool.weex.Entity.GoldEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface GoldBonus {

    //添加奖励记录
    @FormUrlEncoded
    @POST("/app/userQuestion/ubBonus")
    Observable<GoldEntity> sendGoldBonus(@Field("userId") int userId,
                                         @Field("kpointId") int kpointId,
                                         @Query("ubCredit") int ubCredit,
                                         @Query("index") int index,
                                         @Query("token") String token,
                                         @Query("tokenTime") String tokenTime);
}
