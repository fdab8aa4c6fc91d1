/*
 * Uploads a new profile picture for the personal center screen. The given file is wrapped as a
 * multipart part, sent through PersonalCenterModel with a key and the stored token, and a
 * successful reply's entity goes back to the activity via getUserHeaderUrl.
 */
package com.example.administrator.crossingschool.presenter;

import android.util.Log;

import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.UpdateHeaderEntity;
import com.example.administrator.crossingschool.model.PersonalCenterModel;
import com.example.administrator.crossingschool.ui.activity.myactivity.PersonalCenterActivity;
import com.example.administrator.crossingschool.util.Utils;
import com.orhanobut.logger.Logger;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;

/**
 * 个人中心
 */

public class PersonalCenterPresenter extends BasePresenter<PersonalCenterActivity, PersonalCenterModel> {
    public PersonalCenterPresenter(PersonalCenterActivity personalCenterActivity) {
        super(personalCenterActivity);
    }

    @Override
    protected PersonalCenterModel initModel() {
        return new PersonalCenterModel();
    }

    @Override
    protected void onResume() {
    }


    /**
     * Both log lines print the key and the file's path or part object before the request is sent.
     * The loading indicator is shown before any request body is built.
     */
    public void uploadUserHeader(int key, File file) {
        Log.i("TAG", "uploadUserHeade===上传头像=" + key + "-file-" + file);
        mView.showLoading();
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is sent under the form field name "imgFile" with the file's own name as the
        // filename, so the receiving endpoint must expect that field name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("imgFile", file.getName(), requestFile);
        Log.i("TAG", "uploadUserHeade===上传头像=" + key + " part" + part);
        // Utils.getToken() is read at call time, so the upload uses whatever token is stored at
        // that moment.
        mModel.uploadUserHeader(key,Utils.getToken(), part, new Observer<UpdateHeaderEntity>() {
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
            public void onNext(UpdateHeaderEntity userHeaderBean) {
                // A reply whose success flag is false is ignored with no message to the user;
                // onCompleted still hides the loading indicator.
                if (userHeaderBean.isSuccess()) {
                    mView.getUserHeaderUrl(userHeaderBean.getEntity());
                }
            }

        });
    }
}
