package com.example.administrator.crossingschool.util;

/** Result of a payment started through PayUtil. */
public interface PayStateCallback {
    void onPaySuccess();

    void onPayFailed();

    void onPayCancel();

    void onPayWaiting();
}
