/*
 * Contract for a paged order list; the model reports to an Observer and the view gets data or a
 * failure message.
 */
package com.example.administrator.crossingschool.contract;

import com.example.administrator.crossingschool.base.inter.BaseModelInter;
import com.example.administrator.crossingschool.base.inter.BaseViewInter;
import com.example.administrator.crossingschool.entity.OrdersEntity;

import rx.Observer;

public class OrdersContract {
    public interface OrdersViewInter extends BaseViewInter {
        void showLoading();

        void dismissLoading();

        void setRecycleData(OrdersEntity.EntityBean data);

        void setRecycFalse(String msg);
    }


    public interface OrdersInter extends BaseModelInter {
        /**
         * pageNumber and pageSize pick one page of orders.
         */
        void getOrdersInter(int action, String uuid, int pageNumber, int pageSize, Observer<OrdersEntity> observer);
    }
}
