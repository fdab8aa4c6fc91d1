/*
 * Declares a Retrofit POST whose reply is parsed into ZeGoTutoringEntity, sending ids, a studyType
 * string and the token pair as query parameters.
 */
package com.example.administrator.crossingschool.weex.API;

import com.example.administrator.crossingschool.weex.Entity.ZeGoTutoringEntity;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ZegoTutoringAPI {
    /**
     * With no leading slash, Retrofit resolves this path against the base URL's own path instead
     * of from the host root.
     */
    @POST("app/course/restudy")
    Observable<ZeGoTutoringEntity>Downloadmoban(@Query("userId") int userId,
                                                @Query("courseId") int courseId,
                                                @Query("kpointId") int kpointId,
                                                @Query("studyType") String studyType,
                                                @Query("token") String token,
                                                @Query("tokenTime") String tokenTime);
}
