/*
 * Drives the phone-binding login screen for a third-party account in two steps. First it requests
 * a verification code for a mobile number. Then it sends that code with the mobile number and the
 * third-party uid to log in. Both calls pass the stored token, show loading while they run and
 * report back to BindingThirdActivity.
 */
package com.example.administrator.crossingschool.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.BaseEntity;
import com.example.administrator.crossingschool.entity.LoginEntity;
import com.example.administrator.crossingschool.model.ThirdLoginModel;
import com.example.administrator.crossingschool.ui.activity.BindingThirdActivity;
import com.example.administrator.crossingschool.util.Utils;
import com.orhanobut.logger.Logger;

import rx.Observer;

/**
 * mView is the binding activity itself, which getVerifyCode also casts to Context for toasts.
 */
public class ThirdLoginPresenter extends BasePresenter<BindingThirdActivity, ThirdLoginModel> {
    public ThirdLoginPresenter(BindingThirdActivity bindingThirdActivity) {
        super(bindingThirdActivity);
    }

    @Override
    protected ThirdLoginModel initModel() {
        return new ThirdLoginModel();
    }

    @Override
    protected void onResume() {
    }

    /**
     * Any non-empty message in the reply is toasted whatever its success flag, so the server's
     * confirmation and error texts both reach the user. Transport errors are only logged.
     */
    public void getVerifyCode(String mobile) {
        mView.showLoading();
        mModel.getVerifyCode(mobile, Utils.getToken(), new Observer<BaseEntity>() {
            @Override
            public void onCompleted() {
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                Logger.e(e.toString());
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                if (baseEntity!=null&&!TextUtils.isEmpty(baseEntity.getMessage())) {
                    Utils.setToast((Context) mView,baseEntity.getMessage());
                }
            }
        });
    }
    /**
     * A login outcome reaches the view through exactly one of turnTo or loginFailed, except when
     * the reply is null.
     */
    public void bindinglogin(String code, String mobile, String uid) {
        mView.showLoading();
        mModel.bindinglogin(code, mobile, uid, Utils.getToken(), new Observer<LoginEntity>() {
            @Override
            public void onCompleted() {
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Errors dismiss loading, are logged and are reported through loginFailed.
                mView.dismissLoading();
                Logger.e(e.toString());
                // e.toString() gives the exception's class name along with its message, so that is
                // the text loginFailed receives.
                mView.loginFailed(e.toString());
            }

            @Override
            public void onNext(LoginEntity loginEntity) {
                // A null reply produces no callback at all; loading is still hidden by
                // onCompleted.
                if(loginEntity!=null){
                    if (loginEntity.isSuccess()) {
                        mView.turnTo(loginEntity.getEntity());
                    } else {
                        mView.loginFailed(loginEntity.getMessage());
                    }
                }

            }
        });
    }
}
