/*
 * Contract for weekly timetables: the model fetches week and day course lists into Observers, and
 * a generic view shows either result and toggles loading.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;
import com.example.administrator.crossingschool.entity.CourseListEntity;
import com.example.administrator.crossingschool.entity.WeekListEntity;

import rx.Observer;

public interface WeekListContract {
    /**
     * Generic T lets one view type show either CourseListEntity or WeekListEntity.
     */
    interface WeekViewInter<T> extends BaseViewInter{
        void showData(T entity);
        void showLoading();
        void dismissLoading();
    }
    interface WeekModelInter extends BaseModelInter{
        /**
         * classId is an int while classesId is a String; lesson_day selects the day.
         */
        void getCourseListInfo(String uuid, String token, String schoolId, String classesId, int classId, String lesson_day,Observer<CourseListEntity> observer);
        void getWeekListInfo(String uuid, String token, String week, String schoolId, String classesId, Observer<WeekListEntity> observer);
    }

}
