/*
 * Retrofit endpoints for membership: redeeming a code, redeeming a code for credits, listing
 * purchase plans and getting the credit card list. Each returns an Observable that fires on
 * subscription and sends token and tokenTime.
 */
package com.example.administrator.crossingschool.net.api;

import com.example.administrator.crossingschool.entity.CreditCardListEntity;
import com.example.administrator.crossingschool.entity.ExchangeEntity;
import com.example.administrator.crossingschool.entity.PayOnlineEntity;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MemberApi {
    @FormUrlEncoded @POST("member/exchange")
    Observable<ExchangeEntity> exchangeOnline(@Field("userId") int userId, @Field("code") String code, @Field("token") String token, @Field("tokenTime") String tokenTime);
    /**
     * Same fields as exchangeOnline on the app/member/ path, but the raw ResponseBody is returned
     * for the caller to parse.
     */
    @FormUrlEncoded @POST("app/member/exchangeCredit")
    Observable<ResponseBody> newexchangeCredit(@Field("userId") int userId, @Field("code") String code, @Field("token") String token, @Field("tokenTime") String tokenTime);
    @GET("member/plans")
    Observable<PayOnlineEntity> getPayOnline(@Query("type") int type, @Query("token") String token, @Query("tokenTime") String tokenTime);
    @GET("member/creditCards")
    Observable<CreditCardListEntity> getCreditCardList(@Query("token") String token, @Query("tokenTime") String tokenTime);
}
