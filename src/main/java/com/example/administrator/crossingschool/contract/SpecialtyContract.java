/*
 * MVP contract for specialty screens. The view shows and hides loading and renders either a
 * specialty list or one page of courses. The model fetches both and reports through an RxJava
 * Observer.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;
import com.example.administrator.crossingschool.entity.SpecialtyCourseEntity;
import com.example.administrator.crossingschool.entity.SpecialtyListEntity;

import rx.Observer;

public interface SpecialtyContract {
    interface SpecialtyViewInter extends BaseViewInter {
        void showLoading();
        void dismissLoading();
        void showSpecialty(SpecialtyListEntity entity);
        void showSpecialtyCourse(SpecialtyCourseEntity.EntityBean entity);
    }
    interface SpecialtyModelInter extends BaseModelInter {
        void getSpecialtyList(String userId, String levelId, Observer<SpecialtyListEntity> observer);
        /**
         * Courses are paged by page and pageSize and filtered by level, specialty and member type.
         */
        void getSpecialtyCourseList(String userId, String levelId, String specialtyId, String memberType, int page, int pageSize, Observer<SpecialtyCourseEntity> observer);
    }
}
