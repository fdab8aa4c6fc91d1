/*
 * Declares one Retrofit GET call whose reply is parsed into PKAllEntity, whose user rows are the
 * redBean type that RedPKListAdapter displays.
 */
package com.example.administrator.crossingschool.weex.API;

import com.example.administrator.crossingschool.weex.Entity.PKAllEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit drops a query parameter whose String value is null, so a missing token is left out of
 * the URL rather than sent empty.
 */
public interface QueryAllAnswerDataAPI {

    //查询所有答题数据
    @GET("/app/userQuestion/totalClassStudentData")
    Observable<PKAllEntity> getQueryAllAnswerDataAPI(@Query("kpointId")int kpointId,
                                                     @Query("userId")int userId,
                                                     @Query("token")String token,
                                                     @Query("tokenTime")String tokenTime);
}
