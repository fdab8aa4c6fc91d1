/*
 * Contract for the user's own page. The model fetches user info, a renewal confirmation and member
 * state into Observers, each keyed by an action code. The view shows the results and toggles
 * loading.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;
import com.example.administrator.crossingschool.entity.PerfectInfoEntity;
import com.example.administrator.crossingschool.entity.ShowXuFeiVipEntity;
import com.example.administrator.crossingschool.entity.XuFeiVipEntity;

import rx.Observer;

public interface MineContract {
    interface MineViewInter extends BaseViewInter{
       /**
        * Shares its name with the model's getUserInfo but is a view callback taking the unwrapped
        * EntityBean.
        */
       void  getUserInfo(PerfectInfoEntity.EntityBean entity);
        void confirmUserInfo(XuFeiVipEntity entity);
        void showLoading();
        void dismissLoading();
        /**
         * A boolean, presumably read from ShowXuFeiVipEntity by the caller, since the view never
         * gets that entity itself.
         */
        void showXuFeiVip(boolean isShow);

    }
    interface MineModelInter extends BaseModelInter{
        void getUserInfo(int action, Observer<PerfectInfoEntity> observer);
        void confirmUserInfo(int action, Observer<XuFeiVipEntity> observer);
        void getMemberState(int action, Observer<ShowXuFeiVipEntity> observer);
    }
}
