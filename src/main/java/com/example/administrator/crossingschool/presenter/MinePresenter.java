/*
 * Backs the "mine" fragment with three user-keyed requests: profile info, the confirm call and the
 * member state. Each method shows the fragment's loading indicator, hands the user id and an rx
 * Observer to MineModel, and routes the reply to a matching fragment callback. The indicator is
 * hidden only in onCompleted or onError, so it stays up while onNext runs. mView and mModel come
 * from BasePresenter.
 */
package com.example.administrator.crossingschool.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.PerfectInfoEntity;
import com.example.administrator.crossingschool.entity.ShowXuFeiVipEntity;
import com.example.administrator.crossingschool.entity.XuFeiVipEntity;
import com.example.administrator.crossingschool.model.MineModel;
import com.example.administrator.crossingschool.ui.fragment.FragmentMine;
import com.orhanobut.logger.Logger;

import rx.Observer;

/**
 * 我的界面相关的
 */

public class MinePresenter extends BasePresenter<FragmentMine, MineModel> {
    public MinePresenter(FragmentMine fragmentMine) {
        super(fragmentMine);
    }

    @Override
    protected MineModel initModel() {
        return new MineModel();
    }

    @Override
    protected void onResume() {
    }


    /**
     * The profile goes to the fragment only after two checks. Any other reply is shown to the user
     * as a toast of the server message.
     */
    public void getUserInfo(int user_id) {
        mView.showLoading();
        mModel.getUserInfo(user_id, new Observer<PerfectInfoEntity>() {
            @Override
            public void onCompleted() {
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                // Only errors with a non-empty message are logged; errors with a null or empty
                // message are dropped without a trace, though loading is still dismissed first.
                if (!TextUtils.isEmpty(e.getMessage())) {
                    Logger.e(e.toString());
                }
            }

            @Override
            public void onNext(PerfectInfoEntity perfectInfoEntity) {
                // A reply flagged successful but with a null entity also falls to the toast
                // branch, so the user sees whatever message the server sent with it.
                if (perfectInfoEntity.isSuccess()&&perfectInfoEntity.getEntity()!=null) {
                    mView.getUserInfo(perfectInfoEntity.getEntity());
                } else {
                    Toast.makeText(mView.getActivity(),perfectInfoEntity.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Unlike the other two requests, every reply is passed to the fragment unfiltered, so checking
     * the success flag is left to confirmUserInfo on the view side.
     */
    public void confirmUserInfo(int user_id) {
        mView.showLoading();
        mModel.confirmUserInfo(user_id, new Observer<XuFeiVipEntity>() {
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
            public void onNext(XuFeiVipEntity xuFeiVipEntity) {
                mView.confirmUserInfo(xuFeiVipEntity);
            }
        });
    }

    public void getMemberStatue(int user_id) {
        mView.showLoading();
        mModel.getMemberState(user_id, new Observer<ShowXuFeiVipEntity>() {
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
            public void onNext(ShowXuFeiVipEntity showXuFeiVipEntity) {
                // Only the success flag is checked here. The boolean from isEntity() goes straight
                // to showXuFeiVip.
                if (showXuFeiVipEntity.isSuccess()) {
                    mView.showXuFeiVip(showXuFeiVipEntity.isEntity());
                } else {
                    // The toast takes its context from getContext(), whereas getUserInfo uses
                    // getActivity().
                    Toast.makeText(mView.getContext(), showXuFeiVipEntity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
