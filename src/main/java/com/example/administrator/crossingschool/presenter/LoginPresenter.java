/*
 * Drives login for LoginActivity with three requests: fetching a verification code, logging in
 * with phone and code, and third-party login. Each request shows loading and hides it on
 * completion or error, and sends Utils.getToken() with it. Successful login goes to turnTo,
 * successful third-party login to startBindingThirdCall, and a failed response of either to
 * loginFailed with the server's message.
 */
package com.example.administrator.crossingschool.presenter;

import android.text.TextUtils;

import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.BaseEntity;
import com.example.administrator.crossingschool.entity.LoginEntity;
import com.example.administrator.crossingschool.entity.ThirdEntity;
import com.example.administrator.crossingschool.model.LoginModel;
import com.example.administrator.crossingschool.ui.activity.LoginActivity;
import com.example.administrator.crossingschool.util.Utils;
import com.orhanobut.logger.Logger;

import rx.Observer;

public class LoginPresenter extends BasePresenter<LoginActivity, LoginModel> {

    public LoginPresenter(LoginActivity view) {
        super(view);
    }

    @Override
    protected LoginModel initModel() {
        return new LoginModel();
    }

    public void getVerifyCode(String phone){
        mView.showLoading();
        mModel.getVerifyCode(phone, Utils.getToken(), new Observer<BaseEntity>() {
            @Override
            public void onCompleted() {
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                mView.dismissLoading();
                // Errors while fetching a code are logged; the user only sees loading end.
                Logger.e("loginp" + throwable.toString());
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                // A null response or an empty message shows nothing. Any other message is shown
                // whether the request succeeded or not.
                if (baseEntity == null || TextUtils.isEmpty(baseEntity.getMessage()))
                    return;
                Utils.setToast(mView,baseEntity.getMessage());
            }
        });
    }

    public void login(String phone,String code){
        mView.showLoading();
        mModel.login(phone, code, Utils.getToken(), new Observer<LoginEntity>() {
            @Override
            public void onCompleted() {
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                // Login errors only hide loading; the view is not told of the failure.
                mView.dismissLoading();
            }

            @Override
            public void onNext(LoginEntity loginEntity) {
                // A null entity is ignored; loading still ends in onCompleted.
                if (loginEntity!=null){
                    if (loginEntity.isSuccess()){
                        mView.turnTo(loginEntity.getEntity());
                    }else {
                        mView.loginFailed(loginEntity.getMessage());
                    }
                }
            }
        });
    }

    public void thirdLogin(String type, String key, String name, String image){
        mView.showLoading();
        // Type, key, name and image are passed to the model unchanged.
        mModel.thirdLogin(type, key, name, image, Utils.getToken(), new Observer<ThirdEntity>() {
            @Override
            public void onCompleted() {
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                mView.dismissLoading();
            }

            @Override
            public void onNext(ThirdEntity thirdEntity) {
                if (thirdEntity!=null){
                    if (thirdEntity.isSuccess()){
                        // Success leads to the account binding step rather than straight to
                        // turnTo.
                        mView.startBindingThirdCall(thirdEntity.getEntity());
                    }else {
                        mView.loginFailed(thirdEntity.getMessage());
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {

    }
}
