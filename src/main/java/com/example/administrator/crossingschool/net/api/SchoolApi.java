/*
 * Retrofit declarations for the school section: nine GET queries that each return a typed entity
 * wrapped in an RxJava Observable, and one form-encoded POST for watch time whose raw ResponseBody
 * the caller must read itself. With Retrofit's Rx adapter, no request is sent until something
 * subscribes to the returned Observable. Most calls carry both token and tokenTime, but
 * getSchoolCourse sends tokenTime without a token. Query names such as currentPage and currPage
 * differ between endpoints and must be kept exactly as the server expects.
 */
package com.example.administrator.crossingschool.net.api;

import com.example.administrator.crossingschool.entity.CourseListEntity;
import com.example.administrator.crossingschool.entity.ResourseEntity;
import com.example.administrator.crossingschool.entity.ResourseInfoEntity;
import com.example.administrator.crossingschool.entity.ResourseListEntity;
import com.example.administrator.crossingschool.entity.SchoolCourseEntity;
import com.example.administrator.crossingschool.entity.SpecialtyCourseEntity;
import com.example.administrator.crossingschool.entity.SpecialtyListEntity;
import com.example.administrator.crossingschool.entity.ThemeCourseEntity;
import com.example.administrator.crossingschool.entity.WeekListEntity;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SchoolApi {
    /**
     * Paged by pageSize together with a position and a time value; userId is a String here, while
     * the resource calls take an int.
     */
    @GET("school/schoolCourse")
    Observable<SchoolCourseEntity> getSchoolCourse(@Query("userId") String userId, @Query("bubbleId") int bubbleId, @Query("pageSize") int pageSize, @Query("time") int time, @Query("position") int position, @Query("schoolName") String schoolName, @Query("tokenTime") String tokenTime);
    @GET("school/themeCourse")
    Observable<ThemeCourseEntity> getThemeCourse(@Query("userId") String userId, @Query("level") String level, @Query("memberType") String memberType, @Query("token") String token, @Query("tokenTime") String tokenTime);
    @GET("school/weekList")
    Observable<WeekListEntity> getWeekList(@Query("userId") String userId, @Query("themeId") String themeId, @Query("level") String level, @Query("memberType") String memberType, @Query("token") String token, @Query("tokenTime") String tokenTime);
    /**
     * themeId is an int here but a String in getWeekList; both become the same query text in the
     * URL.
     */
    @GET("school/courseList")
    Observable<CourseListEntity> getCourseList(@Query("userId") String userId, @Query("weekId") String weekId, @Query("level") String level, @Query("memberType") String memberType, @Query("themeId") int themeId, @Query("token") String token, @Query("tokenTime") String tokenTime);
    @GET("school/resource")
    Observable<ResourseEntity> getResourseData(@Query("userId") int userId, @Query("token") String token, @Query("tokenTime") String tokenTime);
    /**
     * Pages by currentPage, while pageSize is passed as a String.
     */
    @GET("school/resourceList")
    Observable<ResourseListEntity> getResourseList(@Query("weekId") String weekId, @Query("name") String name, @Query("currentPage") int currentPage, @Query("pageSize") String pageSize, @Query("token") String token, @Query("tokenTime") String tokenTime);
    /**
     * model is sent as one more query parameter beside the course and user ids.
     */
    @GET("school/resourceInfo")
    Observable<ResourseInfoEntity> getResourseInfo(@Query("courseId") int courseId, @Query("userId") int userId, @Query("token") String token, @Query("model") String model, @Query("tokenTime") String tokenTime);
    @GET("school/specialtyList")
    Observable<SpecialtyListEntity> getSpecialtyList(@Query("userId") String userId, @Query("levelId") String levelId, @Query("token") String token, @Query("tokenTime") String tokenTime);
    /**
     * Pages by currPage and pageSize, whereas getResourseList uses currentPage, so each name must
     * match its own endpoint.
     */
    @GET("school/specialtyCourse")
    Observable<SpecialtyCourseEntity> getSpecialtyCourseList(@Query("userId") String userId, @Query("levelId") String levelId, @Query("specialtyId") String specialtyId, @Query("memberType") String memberType, @Query("currPage") int currPage, @Query("pageSize") int pageSize, @Query("token") String token, @Query("tokenTime") String tokenTime);
    @FormUrlEncoded @POST("school/submitWatchTime")
    Observable<ResponseBody> submitWatchTime(@Field("courseId") int courseId, @Field("kpointId") int kpointId, @Field("userId") int userId, @Field("playTime") int playTime, @Field("token") String token, @Field("tokenTime") String tokenTime);
}
