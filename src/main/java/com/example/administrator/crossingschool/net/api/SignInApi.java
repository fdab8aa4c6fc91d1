/*
 * Retrofit calls for signing in: a GET reads the sign-in info for a user and a ukMember value, and
 * a form-encoded POST adds a sign for a kpointId; both send token and tokenTime.
 */
package com.example.administrator.crossingschool.net.api;

import com.example.administrator.crossingschool.entity.SignEntity;
import com.example.administrator.crossingschool.entity.SignInEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SignInApi {
    @GET("sign/info")
    Observable<SignInEntity> getSignInInfo(@Query("userId") String userId, @Query("ukMember") String ukMember, @Query("token") String token, @Query("tokenTime") String tokenTime);
    @FormUrlEncoded @POST("sign/add")
    Observable<SignEntity> addSign(@Field("userId") String userId, @Field("kpointId") String kpointId, @Field("token") String token, @Field("tokenTime") String tokenTime);
}
