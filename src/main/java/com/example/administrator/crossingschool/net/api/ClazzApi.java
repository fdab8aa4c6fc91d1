/*
 * Retrofit endpoints for classes: joining one by code, reading class info, members, a date-ranged
 * report and a teacher. Each method returns an RxJava Observable that performs its request when
 * subscribed, and each sends token and tokenTime, as form fields on the one POST and as query
 * parameters on the GETs.
 */
package com.example.administrator.crossingschool.net.api;

import com.example.administrator.crossingschool.entity.ClazzGradesInfoEntity;
import com.example.administrator.crossingschool.entity.ClazzReportEntity;
import com.example.administrator.crossingschool.entity.ClazzmatesEntity;
import com.example.administrator.crossingschool.entity.IntoClassByCodeEntity;
import com.example.administrator.crossingschool.entity.TeacherEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ClazzApi {
    @FormUrlEncoded @POST("clazz/join")
    Observable<IntoClassByCodeEntity> intoClassByCode(@Field("code") String code, @Field("userId") int userId, @Field("token") String token, @Field("tokenTime") String tokenTime);
    @GET("clazz/info")
    Observable<ClazzGradesInfoEntity> classGradesInfo(@Query("userId") int userId, @Query("showNumber") int showNumber, @Query("ukMember") String ukMember, @Query("token") String token, @Query("tokenTime") String tokenTime);
    /**
     * classId is a String here but an int in getReportData, so callers holding one form must
     * convert it.
     */
    @GET("clazz/members")
    Observable<ClazzmatesEntity> userListInfo(@Query("classId") String classId, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("notId") String notId, @Query("token") String token, @Query("tokenTime") String tokenTime);
    /**
     * beginDate and endDate are passed through as plain strings; no format is checked here.
     */
    @GET("clazz/report")
    Observable<ClazzReportEntity> getReportData(@Query("classId") int classId, @Query("beginDate") String beginDate, @Query("endDate") String endDate, @Query("token") String token, @Query("tokenTime") String tokenTime);
    @GET("clazz/teacher")
    Observable<TeacherEntity> getTeacherInfo(@Query("teacherId") int teacherId, @Query("token") String token, @Query("version") String version, @Query("tokenTime") String tokenTime);
}
