/*
 * Retrofit GET endpoints for the home screen: main data, banners, compass and remediation list.
 * Each returns an Observable that fires on subscription and puts all arguments, token and
 * tokenTime included, in the query string.
 */
package com.example.administrator.crossingschool.net.api;

import com.example.administrator.crossingschool.entity.BannerEntity;
import com.example.administrator.crossingschool.entity.CompassEntity;
import com.example.administrator.crossingschool.entity.HomeEntity;
import com.example.administrator.crossingschool.entity.RemediationEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface HomeApi {
    /**
     * ukMember and hasMember are Strings, so a null one is dropped from the URL; userId, an int,
     * is always sent.
     */
    @GET("home/data")
    Observable<HomeEntity> getHomeData(@Query("userId") int userId, @Query("ukMember") String ukMember, @Query("hasMember") String hasMember, @Query("token") String token, @Query("version") String version, @Query("tokenTime") String tokenTime);
    @GET("home/banner")
    Observable<BannerEntity> getBannerData(@Query("location") int location, @Query("userId") int userId, @Query("token") String token, @Query("tokenTime") String tokenTime);
    @GET("home/compass")
    Observable<CompassEntity> getCompassData(@Query("token") String token, @Query("tokenTime") String tokenTime);
    @GET("home/remediation")
    Observable<RemediationEntity> getRemediationList(@Query("userId") int userId, @Query("token") String token, @Query("tokenTime") String tokenTime);
}
