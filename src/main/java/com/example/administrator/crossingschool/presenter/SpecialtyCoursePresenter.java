/*
 * Serves FragmentSpecialtyCourse: it first loads the specialty list for a user and level, then one
 * page of courses for a chosen specialty, both through SpecialtyModel. Each call shows loading and
 * hides it when the Observer completes or errors. refreshComplete is called on each path that
 * delivers no data, server failures are toasted, and network errors are only logged.
 */
package com.example.administrator.crossingschool.presenter;

import android.widget.Toast;

import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.SpecialtyCourseEntity;
import com.example.administrator.crossingschool.entity.SpecialtyListEntity;
import com.example.administrator.crossingschool.model.SpecialtyModel;
import com.example.administrator.crossingschool.ui.fragment.FragmentSpecialtyCourse;
import com.orhanobut.logger.Logger;

import rx.Observer;

/**
 * 专业课程: the specialty tabs, then one page of the chosen specialty's courses.
 */
public class SpecialtyCoursePresenter extends BasePresenter<FragmentSpecialtyCourse, SpecialtyModel> {

    public SpecialtyCoursePresenter(FragmentSpecialtyCourse view) {
        super(view);
    }

    @Override
    protected SpecialtyModel initModel() {
        return new SpecialtyModel();
    }

    @Override
    protected void onResume() {
    }

    public void getSpecialtyList(String userId, String levelId) {
        mView.showLoading();
        mModel.getSpecialtyList(userId, levelId, new Observer<SpecialtyListEntity>() {
            @Override
            public void onCompleted() {
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                // No onCompleted follows onError in Rx, so both the refresh and the loading
                // indicator are ended here.
                mView.refreshComplete();
                mView.dismissLoading();
                Logger.e("specialty" + e.toString());
            }

            @Override
            public void onNext(SpecialtyListEntity entity) {
                // A successful but null or empty list is handled like a failure for the view:
                // refreshComplete runs, but showSpecialty is never called.
                if (entity.isSuccess() && entity.getEntity() != null && !entity.getEntity().isEmpty()) {
                    mView.showSpecialty(entity);
                } else {
                    mView.refreshComplete();
                    // Only a real server failure is toasted; an empty successful list stays silent
                    // because it has no error message to show.
                    if (!entity.isSuccess()) {
                        Toast.makeText(mView.getContext(), entity.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * page and pageSize pass straight to the model; the caller decides which page comes next.
     */
    public void getSpecialtyCourseList(String userId, String levelId, String specialtyId, String memberType, int page, int pageSize) {
        mView.showLoading();
        mModel.getSpecialtyCourseList(userId, levelId, specialtyId, memberType, page, pageSize, new Observer<SpecialtyCourseEntity>() {
            @Override
            public void onCompleted() {
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                // The refresh is ended here as well, since an error brings no onCompleted.
                mView.refreshComplete();
                mView.dismissLoading();
                Logger.e("specialtyCourse" + e.toString());
            }

            @Override
            public void onNext(SpecialtyCourseEntity entity) {
                if (entity.isSuccess()) {
                    // Unlike the specialty list, no emptiness check is made, so an empty page is
                    // passed to the view as it is.
                    mView.showSpecialtyCourse(entity.getEntity());
                } else {
                    mView.refreshComplete();
                    Toast.makeText(mView.getContext(), entity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
