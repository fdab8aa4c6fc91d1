/*
 * Fetches one page of a user's orders, filtered by state, from OrdersApi and delivers the result
 * to an Observer.
 */
package com.example.administrator.crossingschool.model;

import com.example.administrator.crossingschool.contract.OrdersContract;
import com.example.administrator.crossingschool.entity.OrdersEntity;
import com.example.administrator.crossingschool.net.api.OrdersApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrdersModel implements OrdersContract.OrdersInter {
    /**
     * Paging values here are ints rather than the strings the ranking model uses; the stored token
     * and current time are appended, and results arrive on the main thread.
     */
    @Override
    public void getOrdersInter(int userId, String state, int pageSize, int currPage, Observer<OrdersEntity> observer) {
        RetrofitClient.getInstance(OrdersApi.class, null)
                .getOrders(userId, state, pageSize, currPage, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
