/*
 * Loads a semester's week list and then the course list for one week theme, for any view that
 * implements WeekListContract.WeekViewInter. Both requests go through WeekListModel with school,
 * classroom and grade ids and the stored token. Only successful replies are shown, through the
 * view's showData. Loading is shown first and hidden on completion or error.
 */
package com.example.administrator.crossingschool.presenter;

import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.contract.WeekListContract;
import com.example.administrator.crossingschool.entity.CourseListEntity;
import com.example.administrator.crossingschool.entity.WeekListEntity;
import com.example.administrator.crossingschool.model.WeekListModel;
import com.example.administrator.crossingschool.util.Utils;
import com.orhanobut.logger.Logger;

import rx.Observer;

/**
 * The view type is generic, so any WeekViewInter implementation can use this presenter, not only
 * the one its constructor parameter is named after.
 */
public class WeekListPresenter<V extends WeekListContract.WeekViewInter> extends BasePresenter<V, WeekListModel> {

    public WeekListPresenter(V certificationActivity) {
        super(certificationActivity);
    }

    @Override
    protected WeekListModel initModel() {
        return new WeekListModel();
    }

    @Override
    protected void onResume() {
    }

    /**
     * Failed replies are dropped silently and transport errors are only logged, so the view gets
     * no signal in either case apart from loading being hidden.
     */
    public void getWeekListInfo(String semester_id, String school_id, String classroom_id, String grade_id) {
        mView.showLoading();
        mModel.getWeekListInfo(semester_id, school_id, classroom_id, grade_id, Utils.getToken(), new Observer<WeekListEntity>() {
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
            public void onNext(WeekListEntity weekListEntity) {
                if (weekListEntity.isSuccess()) {
                    mView.showData(weekListEntity.getEntity());
                }
            }
        });
    }

    /**
     * Unlike getWeekListInfo, this request also needs the user id, passed as an int, and it
     * filters by a week theme instead of a semester.
     */
    public void getCourseListInfo(String week_theme_id, String school_id, String classroom_id, String grade_id, int user_id) {
        mView.showLoading();
        mModel.getCourseListInfo(week_theme_id, school_id, classroom_id, grade_id, user_id, Utils.getToken(), new Observer<CourseListEntity>() {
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
            public void onNext(CourseListEntity courseListEntity) {
                if (courseListEntity.isSuccess()) {
                    // Both requests hand their entity to a method named showData. Whatever is
                    // shown depends on how WeekViewInter declares that method for each entity
                    // type.
                    mView.showData(courseListEntity.getEntity());
                }
            }
        });
    }
}
