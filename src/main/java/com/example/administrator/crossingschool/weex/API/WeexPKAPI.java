/*
 * Declares a Retrofit GET returning PKEntity; it shares the method name ObtainPK with GoldAPI and
 * WeexPKAPI2, but it targets another path and also sends topicIds.
 */
package com.example.administrator.crossingschool.weex.API;

import com.example.administrator.crossingschool.my.PKEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface WeexPKAPI {
    //班级PK分数
    @GET("/app/userQuestion/classPKScore")
    Observable<PKEntity> ObtainPK(@Query("kpointId") int kpointId,
                                       @Query("userId") int userId,
                                       @Query("topicIds") String topicIds,
                                       @Query("token") String token,
                                       @Query("tokenTime") String tokenTime);

}
