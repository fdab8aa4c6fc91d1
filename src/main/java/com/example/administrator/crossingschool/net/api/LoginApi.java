/*
 * Retrofit endpoints for sign-in: requesting a verification code for a mobile number, logging in
 * with it, third-party login, binding a mobile number to a profile id, and an OCR card call. Each
 * returns an Observable that sends on subscription and carries token and tokenTime.
 */
package com.example.administrator.crossingschool.net.api;

import com.example.administrator.crossingschool.entity.AliYunBackEntity;
import com.example.administrator.crossingschool.entity.BaseEntity;
import com.example.administrator.crossingschool.entity.LoginEntity;
import com.example.administrator.crossingschool.entity.ThirdEntity;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface LoginApi {
    @FormUrlEncoded @POST("login/verifyCode")
    Observable<BaseEntity> getVerifyCode(@Field("mobile") String mobile, @Field("token") String token, @Field("tokenTime") String tokenTime);
    @FormUrlEncoded @POST("login/login")
    Observable<LoginEntity> login(@Field("mobile") String mobile, @Field("code") String code, @Field("token") String token, @Field("tokenTime") String tokenTime);
    @FormUrlEncoded @POST("login/thirdLogin")
    Observable<ThirdEntity> thirdLogin(@Field("openId") String openId, @Field("type") String type, @Field("userIconUrl") String userIconUrl, @Field("userName") String userName, @Field("token") String token, @Field("tokenTime") String tokenTime);
    /**
     * Takes the same mobile and code as login plus userProfileId, and yields the same LoginEntity.
     */
    @FormUrlEncoded @POST("login/bind")
    Observable<LoginEntity> bindinglogin(@Field("mobile") String mobile, @Field("code") String code, @Field("userProfileId") String userProfileId, @Field("token") String token, @Field("tokenTime") String tokenTime);
    /**
     * Not form-encoded: the RequestBody is sent unchanged, Authorization and Content-Type come
     * from the caller on each call, and token and tokenTime ride in the query string.
     */
    @POST("ocr/card")
    Observable<AliYunBackEntity> getVipCard(@Header("Authorization") String authorization, @Header("Content-Type") String contentType, @Body RequestBody body, @Query("token") String token, @Query("tokenTime") String tokenTime);
}
