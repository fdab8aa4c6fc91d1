/*
 * Contract for school course screens: the model fetches theme courses and paged school courses
 * into Observers, and the view shows theme course data with loading toggles.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;
import com.example.administrator.crossingschool.entity.SchoolCourseEntity;
import com.example.administrator.crossingschool.entity.ThemeCourseEntity;

import rx.Observer;

public interface SchoolContract {
    interface SchoolViewInter extends BaseViewInter{
      void  showThemeCourse(ThemeCourseEntity.EntityBean entity);

        void showLoading();
        void dismissLoading();
    }
    interface  SchoolModelInter extends BaseModelInter{
        void getThemeCourse(String userId, String token, String schoolId, String classesId, Observer<ThemeCourseEntity> observer);
        /**
         * schoolId is an int here but a String in getThemeCourse; pageNumber and pageSize pick the
         * page.
         */
        void getSchoolCoutse(String userId, int pageNumber, int pageSize, int schoolId, String classesId, Observer<SchoolCourseEntity> observer);
    }
}
