/*
 * Retrofit interface that fetches map data for one trip node as an RxJava Observable, sending
 * user, trip, node and token values as query parameters.
 */
package com.example.administrator.crossingschool.UWorld.API;

import com.example.administrator.crossingschool.UWorld.UEntity.MapEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface MapAPI {
    @GET("app/uworld/map")
    Observable<MapEntity> getMapData(@Query("userId") int userId, @Query("tripId") int tripId, @Query("nodeId") int nodeId, @Query("token") String token, @Query("tokenTime") String tokenTime);
}
