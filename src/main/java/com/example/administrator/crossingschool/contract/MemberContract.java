/*
 * Contract for online payment: the model fetches payment items and credit card lists into
 * Observers, and the view receives unwrapped lists and toggles loading.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;
import com.example.administrator.crossingschool.entity.CreditCardListEntity;
import com.example.administrator.crossingschool.entity.PayOnlineEntity;

import java.util.List;

import rx.Observer;

public interface MemberContract {
    interface PayOnlineViewInter extends BaseViewInter{
        /**
         * Both setters take plain lists of EntityBean, so the caller unwraps each response first.
         */
        void setData(List<PayOnlineEntity.EntityBean> list);
        void setCreditCardData(List<CreditCardListEntity.EntityBean> list);
        void showLoading();
        void dismissLoading();
    }
    interface PayOnlineModelInter extends BaseModelInter{
        void getPayOnline(int action, String uuid, Observer<PayOnlineEntity> observer);
        /**
         * Takes no action code, unlike getPayOnline.
         */
        void getCreditCard(String uuid, Observer<CreditCardListEntity> observer);
    }
}
