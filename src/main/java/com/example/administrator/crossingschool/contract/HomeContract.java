/*
 * Contract for the home screen: the model pushes home and banner results into the Observers it is
 * given, and the view shows them while toggling loading.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;
import com.example.administrator.crossingschool.entity.BannerEntity;
import com.example.administrator.crossingschool.entity.HomeEntity;

import rx.Observer;

public interface HomeContract {
    interface HomeViewInter extends BaseViewInter{
        /**
         * Receives the unwrapped EntityBean, not the whole HomeEntity that the observer gets.
         */
        void showHomeData(HomeEntity.EntityBean entity);
        void showBannerData(BannerEntity entity);
        void showLoading();
        void dismissLoading();
    }
    interface HomeModelInter extends BaseModelInter{
        void getHomeData(int action, String uuid, String token, String schoolId, Observer<HomeEntity> observer);
        /**
         * type and pageNumber are ints, unlike the String ids used by getHomeData.
         */
        void getBannerData(int type,int pageNumber,String uuid, Observer<BannerEntity> observer);
    }
}
