/*
 * Declares a Retrofit POST returning PKEntity in which all four arguments travel in the query
 * string and no body parameter is declared.
 */
package com.example.administrator.crossingschool.weex.API;

import com.example.administrator.crossingschool.my.PKEntity;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface WeexPKAPI2 {

    @POST("/app/userQuestion/ubReward")
    Observable<PKEntity> ObtainPK(@Query("kpointId") int kpointId,
                                  @Query("userId") int userId,
                                  @Query("token") String token,
                                  @Query("tokenTime") String tokenTime);

}
