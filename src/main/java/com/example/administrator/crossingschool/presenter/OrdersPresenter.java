/*
 * Requests one page of orders for a user and state through OrdersModel and reports the outcome to
 * the orders view. A loading indicator brackets each request. Success passes the list to
 * setRecycleData, and both a server-reported failure and a network error go to setRecycFalse with
 * a message.
 */
package com.example.administrator.crossingschool.presenter;

import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.contract.OrdersContract;
import com.example.administrator.crossingschool.entity.OrdersEntity;
import com.example.administrator.crossingschool.model.OrdersModel;
import com.orhanobut.logger.Logger;

import rx.Observer;

/**
 * 我的订单: one page of orders in a state ("ALL", "INIT", "SUCCESS").
 */
public class OrdersPresenter extends BasePresenter<OrdersContract.OrdersViewInter, OrdersContract.OrdersInter> {

    public OrdersPresenter(OrdersContract.OrdersViewInter view) {
        super(view);
    }

    @Override
    protected OrdersContract.OrdersInter initModel() {
        return new OrdersModel();
    }

    @Override
    protected void onResume() {
    }

    /**
     * pageSize and currPage go to the model unchanged; the paging position is held by the caller,
     * not here.
     */
    public void getOrdersInter(int userId, String state, int pageSize, int currPage) {
        mView.showLoading();
        mModel.getOrdersInter(userId, state, pageSize, currPage, new Observer<OrdersEntity>() {
            @Override
            public void onCompleted() {
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                // An Rx Observer gets either onError or onCompleted, never both, so loading is
                // dismissed here too.
                mView.dismissLoading();
                mView.setRecycFalse("网络不佳，请检查网络设置");
                Logger.e("orders" + e.toString());
            }

            @Override
            public void onNext(OrdersEntity entity) {
                // A failed response still reaches onNext, so the server's message replaces the
                // list.
                if (entity.isSuccess()) {
                    mView.setRecycleData(entity.getEntity());
                } else {
                    mView.setRecycFalse(entity.getMessage());
                }
            }
        });
    }
}
