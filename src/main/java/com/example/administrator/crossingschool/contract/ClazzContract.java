/*
 * Contract for a class screen covering grade info, joining a class by code and a classmate list.
 * Model calls return nothing and deliver results to the RxJava Observer passed in, while the view
 * toggles join views and a loading state.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;
import com.example.administrator.crossingschool.entity.ClazzGradesInfoEntity;
import com.example.administrator.crossingschool.entity.ClazzmatesEntity;
import com.example.administrator.crossingschool.entity.IntoClassByCodeEntity;

import rx.Observer;

public interface ClazzContract {
    interface ClazzViewInter extends BaseViewInter{
        void showJoinView();
        void hideNotJoinView();
        void showClassGradesInfo(ClazzGradesInfoEntity info);
        void showLoading();
        void dismissLoading();
    }
    interface ClazzModelInter extends BaseModelInter{
        /**
         * schoolId is an int here but a String in getUserListInfo, so callers must convert between
         * the two forms.
         */
        void getClassGradesInfo(int action, int schoolId, String token, String classId, Observer<ClazzGradesInfoEntity> observer);
        /**
         * Results arrive only through the observer argument; the method itself returns nothing.
         */
        void intoClassByCode(String uuid, int id, String code, Observer<IntoClassByCodeEntity> observer);
        void getUserListInfo(String uuid, int id, int action, String schoolId, String token, Observer<ClazzmatesEntity> observer);
    }
}
