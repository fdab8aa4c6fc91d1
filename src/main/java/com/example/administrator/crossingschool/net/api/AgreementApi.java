/*
 * Retrofit endpoint that fetches agreement/info as an AgreementEntity, with token and tokenTime in
 * the query string, once the Observable is subscribed.
 */
package com.example.administrator.crossingschool.net.api;

import com.example.administrator.crossingschool.entity.AgreementEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface AgreementApi {
    @GET("agreement/info")
    Observable<AgreementEntity> getAgreement(@Query("token") String token, @Query("tokenTime") String tokenTime);
}
