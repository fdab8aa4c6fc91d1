/*
 * Retrofit endpoints for the user account: reading and completing user info, uploading a header
 * image, membership state, confirmation and end time, and two socket lookups. Each returns an
 * Observable that sends its request on subscription, and each sends token and tokenTime.
 */
package com.example.administrator.crossingschool.net.api;

import com.example.administrator.crossingschool.entity.PerfectInfoEntity;
import com.example.administrator.crossingschool.entity.ShowXuFeiVipEntity;
import com.example.administrator.crossingschool.entity.SocketEntity;
import com.example.administrator.crossingschool.entity.UpdateHeaderEntity;
import com.example.administrator.crossingschool.entity.XuFeiVipEntity;

import java.util.Map;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface PerfectInfoApi {
    @GET("user/info")
    Observable<PerfectInfoEntity> queryUserInfo(@Query("userId") int userId, @Query("token") String token, @Query("tokenTime") String tokenTime);
    /**
     * The map's entries become form fields beside token and tokenTime; Retrofit rejects a null key
     * or value in it.
     */
    @FormUrlEncoded @POST("user/perfectInfo")
    Observable<PerfectInfoEntity> perfectInfo(@FieldMap Map<String, String> params, @Field("token") String token, @Field("tokenTime") String tokenTime);
    /**
     * Multipart, so userId, token and tokenTime go in the query string and only the image part is
     * in the body.
     */
    @Multipart @POST("user/uploadHeader")
    Observable<UpdateHeaderEntity> uploadUserHeader(@Query("userId") int userId, @Query("token") String token, @Part MultipartBody.Part imgFile, @Query("tokenTime") String tokenTime);
    @GET("user/memberState")
    Observable<ShowXuFeiVipEntity> getMemberState(@Query("userId") int userId, @Query("token") String token, @Query("tokenTime") String tokenTime);
    @GET("user/confirmInfo")
    Observable<XuFeiVipEntity> confirmUserInfo(@Query("userId") int userId, @Query("token") String token, @Query("tokenTime") String tokenTime);
    @GET("user/memberEndTime")
    Observable<ResponseBody> getMemberEndTime(@Query("userId") int userId, @Query("token") String token, @Query("tokenTime") String tokenTime);
    /**
     * getSocketAddrs and getMemfix both return SocketEntity from different paths, so one response
     * type serves both.
     */
    @GET("socket/address")
    Observable<SocketEntity> getSocketAddrs(@Query("token") String token, @Query("tokenTime") String tokenTime);
    @GET("socket/memfix")
    Observable<SocketEntity> getMemfix(@Query("token") String token, @Query("tokenTime") String tokenTime);
}
