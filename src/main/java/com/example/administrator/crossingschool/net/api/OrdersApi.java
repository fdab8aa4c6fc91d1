/*
 * Retrofit endpoints to list orders by state, pay again for an order and cancel one. Each returns
 * an Observable that fires on subscription and sends token and tokenTime; the two POSTs return the
 * raw ResponseBody.
 */
package com.example.administrator.crossingschool.net.api;

import com.example.administrator.crossingschool.entity.OrdersEntity;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface OrdersApi {
    /**
     * state is a String, so null drops it from the query; pageSize and currPage, being ints, are
     * always sent.
     */
    @GET("orders/list")
    Observable<OrdersEntity> getOrders(@Query("userId") int userId, @Query("state") String state, @Query("pageSize") int pageSize, @Query("currPage") int currPage, @Query("token") String token, @Query("tokenTime") String tokenTime);
    @FormUrlEncoded @POST("orders/repay")
    Observable<ResponseBody> repay(@Field("orderId") int orderId, @Field("payType") String payType, @Field("token") String token, @Field("tokenTime") String tokenTime);
    @FormUrlEncoded @POST("orders/cancel")
    Observable<ResponseBody> cancleoder(@Field("orderId") int orderId, @Field("token") String token, @Field("tokenTime") String tokenTime);
}
