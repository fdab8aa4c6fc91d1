/*
 * Retrofit endpoints that create an order and check its payment status. Each returns an Observable
 * that fires on subscription; every response is the raw ResponseBody, which the caller parses and
 * closes.
 */
package com.example.administrator.crossingschool.net.api;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface PayApi {
    /**
     * A null month, week, start or end is left out of the form, while the int fields userId,
     * otherId and number are always sent.
     */
    @FormUrlEncoded @POST("pay/addOrder")
    Observable<ResponseBody> addOrder(@Field("userId") int userId, @Field("payType") String payType, @Field("orderType") String orderType, @Field("otherId") int otherId, @Field("number") int number, @Field("month") String month, @Field("week") String week, @Field("start") String start, @Field("end") String end, @Field("token") String token, @Field("tokenTime") String tokenTime);
    /**
     * Same fields as addOrder plus goodColorId, goodSizeId and goodsNumber, posted to
     * pay/addOrderNew.
     */
    @FormUrlEncoded @POST("pay/addOrderNew")
    Observable<ResponseBody> addOrder_new(@Field("userId") int userId, @Field("payType") String payType, @Field("orderType") String orderType, @Field("otherId") int otherId, @Field("number") int number, @Field("month") String month, @Field("week") String week, @Field("start") String start, @Field("end") String end, @Field("token") String token, @Field("goodColorId") int goodColorId, @Field("goodSizeId") int goodSizeId, @Field("goodsNumber") int goodsNumber, @Field("tokenTime") String tokenTime);
    @GET("pay/status")
    Observable<ResponseBody> checkPayStatus(@Query("userId") int userId, @Query("outTradeNo") String outTradeNo, @Query("token") String token, @Query("tokenTime") String tokenTime);
}
