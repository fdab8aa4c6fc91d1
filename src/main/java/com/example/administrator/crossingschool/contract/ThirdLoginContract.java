/*
 * MVP contract in which the model sends a verification code to a mobile number and binds that
 * number using the code and a user profile id. The view toggles loading and moves on with the
 * returned login entity.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;
import com.example.administrator.crossingschool.entity.BaseEntity;
import com.example.administrator.crossingschool.entity.LoginEntity;

import rx.Observer;

/**
 * Binding a third-party (WeChat) login to a phone number.
 */
public interface ThirdLoginContract {
    interface LoginViewInter extends BaseViewInter {
        void showLoading();
        void dismissLoading();
        void turnTo(LoginEntity.EntityBean entity);
    }
    interface LoginModelInter extends BaseModelInter {
        void getVerifyCode(String mobile, String token, Observer<BaseEntity> observer);
        void bindinglogin(String mobile, String code, String userProfileId, String token, Observer<LoginEntity> observer);
    }
}
