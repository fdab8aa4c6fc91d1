/*
 * Declares a Retrofit multipart upload to /image/uploadfile. The param, token and tokenTime values
 * travel as URL query parameters, the file travels as the single multipart part, and the reply is
 * converted to sendLogEntity.
 */
package com.example.administrator.crossingschool.my.API;

import com.example.administrator.crossingschool.my.sendLogEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface CrashHandlerApi1 {

    @Multipart
    @POST("/image/uploadfile")
    Observable<sendLogEntity>
    uploadcrashhandler(@Query("param") String param,
                   @Query("token") String token,
                   @Part MultipartBody.Part body,
                   @Query("tokenTime") String tokenTime);


}
