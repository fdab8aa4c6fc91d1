/*
 * Fetches the courses for one theme, given school, classroom and theme ids plus the stored token,
 * and shows them in FragmentThemeCourse. The loading indicator is shown before the request and
 * hidden when the stream completes or fails.
 */
package com.example.administrator.crossingschool.presenter;

import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.ThemeCourseEntity;
import com.example.administrator.crossingschool.model.SchoolModel;
import com.example.administrator.crossingschool.ui.fragment.FragmentThemeCourse;
import com.example.administrator.crossingschool.util.Utils;
import com.orhanobut.logger.Logger;

import rx.Observer;

/**
 * 课题课程
 */

public class ThemeCoursePresenter extends BasePresenter<FragmentThemeCourse, SchoolModel> {
    public ThemeCoursePresenter(FragmentThemeCourse fragmentThemeCourse) {
        super(fragmentThemeCourse);
    }

    @Override
    protected SchoolModel initModel() {
        return new SchoolModel();
    }

    @Override
    protected void onResume() {
    }

    public void getThemeCourse(String school_id, String classroom_id,String theme_id) {
        mView.showLoading();
        mModel.getThemeCourse(school_id,classroom_id,theme_id, Utils.getToken(), new Observer<ThemeCourseEntity>() {
            @Override
            public void onCompleted() {
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                // refreshComplete is called only on this error path; the success path in this
                // class never calls it.
                mView.refreshComplete();
                mView.dismissLoading();
                Logger.e("themeCourse"+e.toString());
            }

            @Override
            public void onNext(ThemeCourseEntity themeCourseEntity) {
                // A reply whose success flag is false is dropped silently, with no message and no
                // view update.
                if (themeCourseEntity.isSuccess()) {
                    mView.showThemeCourse(themeCourseEntity.getEntity());
                }
            }
        });
    }
}
