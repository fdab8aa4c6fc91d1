/*
 * Drives the FragmentPayOnline screen, loading either member plans or credit cards through
 * PayOnlineModel, and each call attaches the current token from Utils. Both requests show loading
 * first and hide it in onCompleted or onError. On success the entity goes to the fragment, a
 * server failure shows its message in a short toast, and a network error is only logged, so the
 * view keeps what it showed before.
 */
package com.example.administrator.crossingschool.presenter;

import android.widget.Toast;

import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.contract.MemberContract;
import com.example.administrator.crossingschool.entity.CreditCardListEntity;
import com.example.administrator.crossingschool.entity.PayOnlineEntity;
import com.example.administrator.crossingschool.model.PayOnlineModel;
import com.example.administrator.crossingschool.ui.fragment.FragmentPayOnline;
import com.example.administrator.crossingschool.util.Utils;
import com.orhanobut.logger.Logger;

import rx.Observer;

/**
 * 在线购买: member plans (getPayOnline) or credit cards (getCreditCard).
 */
public class PayOnlinePresenter extends BasePresenter<FragmentPayOnline, MemberContract.PayOnlineModelInter> {

    public PayOnlinePresenter(FragmentPayOnline view) {
        super(view);
    }

    @Override
    protected MemberContract.PayOnlineModelInter initModel() {
        return new PayOnlineModel();
    }

    @Override
    protected void onResume() {
    }

    /**
     * type is passed to the model unchanged together with the current token.
     */
    public void getPayOnline(int type) {
        mView.showLoading();
        mModel.getPayOnline(type, Utils.getToken(), new Observer<PayOnlineEntity>() {
            @Override
            public void onCompleted() {
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                // The error is logged and nothing is shown to the user.
                mView.dismissLoading();
                Logger.e("payOnline" + e.toString());
            }

            @Override
            public void onNext(PayOnlineEntity entity) {
                if (entity.isSuccess()) {
                    mView.setData(entity.getEntity());
                } else {
                    // The toast uses the fragment's context, so the fragment must still be
                    // attached when the response arrives.
                    Toast.makeText(mView.getContext(), entity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void getCreditCard() {
        mView.showLoading();
        // Sends no user id; only the token identifies the caller.
        mModel.getCreditCard(Utils.getToken(), new Observer<CreditCardListEntity>() {
            @Override
            public void onCompleted() {
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Because the error is only logged, the card list keeps its previous content.
                mView.dismissLoading();
                Logger.e("creditCard" + e.toString());
            }

            @Override
            public void onNext(CreditCardListEntity entity) {
                if (entity.isSuccess()) {
                    mView.setCreditCardData(entity.getEntity());
                } else {
                    Toast.makeText(mView.getContext(), entity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
