/*
 * Declares one Retrofit GET call whose JSON reply is parsed into PKEntity; every argument, the
 * token pair included, is appended to the URL as a query parameter.
 */
package com.example.administrator.crossingschool.weex.API;

import com.example.administrator.crossingschool.my.PKEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface GoldAPI  {
    //班级PK分数
    @GET("/app/userQuestion/totalScoreClassInLiveRoom")
    Observable<PKEntity> ObtainPK(@Query("kpointId") int kpointId,
                                  @Query("userId") int userId,
                                  @Query("token") String token,
                                  @Query("tokenTime") String tokenTime);
}
