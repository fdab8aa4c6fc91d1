/*
 * Retrofit endpoints for the shop: marquee, goods lists and details, store labels, the cart and
 * delivery addresses. Each returns an Observable that fires on subscription; GETs put token and
 * tokenTime in the query string and POSTs send them as form fields.
 */
package com.example.administrator.crossingschool.net.api;

import com.example.administrator.crossingschool.entity.AddCardEntity;
import com.example.administrator.crossingschool.entity.ChooseGoodTypeEntity;
import com.example.administrator.crossingschool.entity.GoodsInfoEntity;
import com.example.administrator.crossingschool.entity.MallEntity;
import com.example.administrator.crossingschool.entity.MarqueeEntity;
import com.example.administrator.crossingschool.entity.ShopCartEntity;
import com.example.administrator.crossingschool.entity.addUserAddressEntity;
import com.example.administrator.crossingschool.entity.extract.UserAddressBean;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MallApi {
    @GET("mall/marquee")
    Observable<MarqueeEntity> getMarqueeData(@Query("token") String token, @Query("tokenTime") String tokenTime);
    /**
     * sellType is a String, so passing null omits it from the query.
     */
    @GET("mall/list")
    Observable<MallEntity> getMallList(@Query("sellType") String sellType, @Query("token") String token, @Query("tokenTime") String tokenTime);
    @GET("mall/goodsInfo")
    Observable<GoodsInfoEntity> getGoodsInfo(@Query("courseId") int courseId, @Query("userId") int userId, @Query("token") String token, @Query("tokenTime") String tokenTime);
    /**
     * goodsNumber, an int like courseId and userId, is always sent.
     */
    @FormUrlEncoded @POST("mall/addCart")
    Observable<AddCardEntity> addShopcart(@Field("courseId") int courseId, @Field("userId") int userId, @Field("goodsNumber") int goodsNumber, @Field("token") String token, @Field("tokenTime") String tokenTime);
    @GET("mall/storeLabels")
    Observable<ChooseGoodTypeEntity> getStoreLabels(@Query("courseId") int courseId, @Query("token") String token, @Query("tokenTime") String tokenTime);
    @GET("mall/cart")
    Observable<ShopCartEntity> getShopCartInfo(@Query("userId") int userId, @Query("token") String token, @Query("tokenTime") String tokenTime);
    /**
     * ids is a single String field whose contents the caller builds; the raw ResponseBody is
     * returned unconverted.
     */
    @FormUrlEncoded @POST("mall/removeCart")
    Observable<ResponseBody> removeShopCart(@Field("ids") String ids, @Field("userId") int userId, @Field("token") String token, @Field("tokenTime") String tokenTime);
    /**
     * The whole address goes as one String field; add and update return different types,
     * addUserAddressEntity and UserAddressBean.
     */
    @FormUrlEncoded @POST("mall/addAddress")
    Observable<addUserAddressEntity> addUserAddress(@Field("address") String address, @Field("token") String token, @Field("tokenTime") String tokenTime);
    @FormUrlEncoded @POST("mall/updateAddress")
    Observable<UserAddressBean> updateUserAddress(@Field("address") String address, @Field("token") String token, @Field("tokenTime") String tokenTime);
}
