/*
 * Contract for a resource screen: the model delivers ResourseEntity to an Observer and the view
 * shows its unwrapped EntityBean while toggling loading.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;
import com.example.administrator.crossingschool.entity.ResourseEntity;

import rx.Observer;

public interface ResourseContract {
    interface ResourseViewInter extends BaseViewInter{
        void showResourse(ResourseEntity.EntityBean entity);
        void showLoading();
        void dismissLoading();
    }
    interface ResourseModelInter extends BaseModelInter{
        /**
         * Keyed by an action code and user uuid.
         */
        void getResourseData(int action, String uuid, Observer<ResourseEntity> observer);
    }
}
