/*
 * Contract for an honor screen whose model delivers MyHonorEntity to an Observer while the view
 * shows it and toggles loading.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;
import com.example.administrator.crossingschool.entity.MyHonorEntity;

import rx.Observer;

public interface HonorCommonContract {
    interface HonorCommonViewInter extends BaseViewInter{
        void showHonorData(MyHonorEntity entity);
        void showLoading();
        void dismissLoading();
    }
    interface HonorCommonModelInter extends BaseModelInter{
        /**
         * Results go to the observer argument only.
         */
        void getHonorData(int action, String uuid, String token, Observer<MyHonorEntity> observer);
    }
}
