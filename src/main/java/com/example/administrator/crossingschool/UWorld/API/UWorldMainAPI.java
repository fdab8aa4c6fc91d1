/*
 * Declares the Retrofit endpoints of the UWorld feature. Each method POSTs to a relative path
 * under the app's base URL and sends every argument as a URL query parameter, not as a request
 * body. It returns an RxJava Observable that the configured converter fills with the named entity.
 * Every call carries userId, token and tokenTime, and most also carry tripId and a nodeId. Nothing
 * is sent until the Observable is subscribed, and each subscription issues a fresh request.
 */
package com.example.administrator.crossingschool.UWorld.API;

import com.example.administrator.crossingschool.UWorld.UEntity.buyDebrisEntity;
import com.example.administrator.crossingschool.UWorld.UEntity.buyGiftEntity;
import com.example.administrator.crossingschool.UWorld.UEntity.debrisEntity;
import com.example.administrator.crossingschool.UWorld.UEntity.finishVideoEntity;
import com.example.administrator.crossingschool.UWorld.UEntity.giftEntity;
import com.example.administrator.crossingschool.UWorld.UEntity.uWorldBuyTicker;
import com.example.administrator.crossingschool.UWorld.UEntity.uWorldMainEntity;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface UWorldMainAPI {
    /**
     * Loads the home state for a trip. A null tripId, token or tokenTime makes Retrofit drop that
     * query parameter instead of sending an empty value.
     */
    @POST("app/uworld/home")
    Observable<uWorldMainEntity> getUWorld(@Query("userId") int userId,
                                           @Query("tripId") String tripId,
                                           @Query("token") String token,
                                           @Query("tokenTime") String tokenTime);
    @POST("app/uworld/debris")
    Observable<debrisEntity> debris(@Query("userId") int userId,
                                           @Query("tripId") String tripId,
                                           @Query("nodeId") String nodeId,
                                           @Query("token") String token,
                                           @Query("tokenTime") String tokenTime);
    /**
     * tripId is an int here and in buyGift but a String elsewhere. Retrofit writes both with
     * toString, so tripId 7 and "7" produce the same query text.
     */
    @POST("app/uworld/gift")
    Observable<giftEntity> gift(@Query("userId") int userId,
                                    @Query("tripId") int tripId,
                                    @Query("token") String token,
                                    @Query("tokenTime") String tokenTime);
    /**
     * layers, debrisIds and prices each travel as one query string, so any list they hold must
     * already be joined by the caller in the form the server reads. Retrofit URL-encodes them but
     * adds no separator of its own.
     */
    @POST("app/uworld/buyDebris")
    Observable<buyDebrisEntity> buyDebris(@Query("userId") int userId,
                                          @Query("tripId") String tripId,
                                          @Query("nodeId") String nodeId,
                                          @Query("layers") String layers,
                                          @Query("debrisIds") String debrisIds,
                                          @Query("prices") String prices,
                                          @Query("token") String token,
                                          @Query("tokenTime") String tokenTime);
    @POST("app/uworld/buyTicket")
    Observable<uWorldBuyTicker> buyTicket(@Query("userId") int userId,
                                          @Query("tripId") String tripId,
                                          @Query("nodeId") String nodeId,
                                          @Query("token") String token,
                                          @Query("tokenTime") String tokenTime);
    @POST("app/uworld/finishVideo")
    Observable<finishVideoEntity> finishVideo(@Query("userId") int userId,
                                          @Query("tripId") String tripId,
                                          @Query("nodeId") String nodeId,
                                          @Query("token") String token,
                                          @Query("tokenTime") String tokenTime);
    /**
     * All the amounts are ints, so they always appear in the query, unlike the String parameters,
     * which are left out when null.
     */
    @POST("app/uworld/buyGift")
    Observable<buyGiftEntity> buyGift(@Query("userId") int userId,
                                              @Query("tripId") int tripId,
                                              @Query("giftId") int giftId,
                                              @Query("ugem") int ugem,
                                              @Query("ucoin") int ucoin,
                                              @Query("number") int number,
                                              @Query("token") String token,
                                              @Query("tokenTime") String tokenTime);
}
