/*
 * Loads the resources page for a user through ResourseModel with the current token and hands the
 * entity to showResourse on FragmentResourse. Loading is shown before the call and hidden on
 * completion or error. A server failure appears as a short toast, and a network error is only
 * logged.
 */
package com.example.administrator.crossingschool.presenter;

import android.widget.Toast;

import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.contract.ResourseContract;
import com.example.administrator.crossingschool.entity.ResourseEntity;
import com.example.administrator.crossingschool.model.ResourseModel;
import com.example.administrator.crossingschool.ui.fragment.FragmentResourse;
import com.example.administrator.crossingschool.util.Utils;
import com.orhanobut.logger.Logger;

import rx.Observer;

/**
 * 资源: the resources page (recommended list and resource grid).
 */
public class ResoursePresenter extends BasePresenter<FragmentResourse, ResourseContract.ResourseModelInter> {

    public ResoursePresenter(FragmentResourse view) {
        super(view);
    }

    @Override
    protected ResourseContract.ResourseModelInter initModel() {
        return new ResourseModel();
    }

    @Override
    protected void onResume() {
    }

    /**
     * Each call starts a new request; overlapping calls each show loading and each hide it on
     * their own completion.
     */
    public void getResourseData(int userId) {
        mView.showLoading();
        mModel.getResourseData(userId, Utils.getToken(), new Observer<ResourseEntity>() {
            @Override
            public void onCompleted() {
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                // onError replaces onCompleted in Rx, so loading is hidden here too; the error
                // itself never reaches the screen.
                mView.dismissLoading();
                Logger.e("resourse" + e.toString());
            }

            @Override
            public void onNext(ResourseEntity entity) {
                if (entity.isSuccess()) {
                    mView.showResourse(entity.getEntity());
                } else {
                    // The toast needs the fragment's context, so the fragment must be attached
                    // when the response arrives.
                    Toast.makeText(mView.getContext(), entity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
