/*
 * Contract for uploading a user avatar; the model posts a multipart file to an Observer and the
 * view receives the resulting image URL.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;
import com.example.administrator.crossingschool.entity.UpdateHeaderEntity;

import okhttp3.MultipartBody;

import rx.Observer;

public interface PersonalCenterContract {
    interface PersonalCenterViewInter extends BaseViewInter{
        void showLoading();
        void dismissLoading();
        /**
         * Receives only a String value, extracted from UpdateHeaderEntity by the caller.
         */
        void getUserHeaderUrl(String val);
    }
    interface PersonalCenterModelInter extends BaseModelInter{
        /**
         * The file must already be wrapped as an OkHttp MultipartBody.Part.
         */
        void uploadUserHeader(int action,String uuid, MultipartBody.Part file, Observer<UpdateHeaderEntity> headerEntityObserver);
    }
}
