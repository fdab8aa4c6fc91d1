/*
 * Runs two MemberApi reads, the online payment data for a given type and the credit card list.
 * Each subscribes immediately with the caller's token and the current time, and reports to an
 * Observer on the main thread.
 */
package com.example.administrator.crossingschool.model;

import com.example.administrator.crossingschool.contract.MemberContract;
import com.example.administrator.crossingschool.entity.CreditCardListEntity;
import com.example.administrator.crossingschool.entity.PayOnlineEntity;
import com.example.administrator.crossingschool.net.api.MemberApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayOnlineModel implements MemberContract.PayOnlineModelInter {
    /**
     * type is forwarded as an int exactly as given; no checking happens here.
     */
    @Override
    public void getPayOnline(int type, String token, Observer<PayOnlineEntity> observer) {
        RetrofitClient.getInstance(MemberApi.class, null)
                .getPayOnline(type, token, Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Needs only the token; the subscribe call inside this method starts the request.
     */
    @Override
    public void getCreditCard(String token, Observer<CreditCardListEntity> observer) {
        RetrofitClient.getInstance(MemberApi.class, null)
                .getCreditCardList(token, Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
