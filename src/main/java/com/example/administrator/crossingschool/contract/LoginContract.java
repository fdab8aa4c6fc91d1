/*
 * Contract for login: the model requests a verify code, logs in with key, password and code, or
 * logs in through a third party, each reporting to an Observer, and the view shows loading and
 * navigates with the login entity.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;
import com.example.administrator.crossingschool.entity.BaseEntity;
import com.example.administrator.crossingschool.entity.LoginEntity;
import com.example.administrator.crossingschool.entity.ThirdEntity;

import rx.Observer;

public interface LoginContract {
    interface LoginViewInter extends BaseViewInter{
        void showLoading();
        void dismissLoading();
        /**
         * Receives the inner EntityBean, so the caller unwraps LoginEntity first.
         */
        void turnTo(LoginEntity.EntityBean entity);
    }
    interface LoginModelInter extends BaseModelInter{
        void getVerifyCode(String key, String password, Observer<BaseEntity> baseEntityObserver);
        void login(String key, String password, String code, Observer<LoginEntity> loginEntityObserver);
        /**
         * Third-party login reports a ThirdEntity, a different type from the LoginEntity of the
         * normal login.
         */
        void thirdLogin(String open_id, String login_id, String image_url, String source, String union_id, Observer<ThirdEntity> observer);
    }
}
