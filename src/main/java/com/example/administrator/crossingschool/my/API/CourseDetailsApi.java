/*
 * Declares a Retrofit form POST to oneLesson/learningReport that sends course, knowledge point,
 * user and token fields and emits the reply, converted to CourseCardBean, through an RxJava
 * Observable.
 */
package com.example.administrator.crossingschool.my.API;

import com.example.administrator.crossingschool.my.CourseCardBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface CourseDetailsApi {
        @FormUrlEncoded
        @POST("oneLesson/learningReport")
        Observable<CourseCardBean>
        CourseDetails(@Field("courseId") int playid,
            @Field("kpointId") int kpointid,
                @Field("userId") int userId ,
                @Field("token") String token,
                @Field("tokenTime") String tokenTime);
}
