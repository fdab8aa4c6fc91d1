/*
 * Runs an Alipay app payment and reports its outcome through a PayStateCallback. startPay launches
 * PayTask.payV2 on a new thread and returns at once. When the SDK returns, payStateCallBack stores
 * the activity and callback on the instance and posts the result map to a Handler, which maps the
 * status code to a callback method. Status 9000 is not reported straight away: the order number is
 * read from the result JSON, and checkPayment asks the server through PayApi, reporting success or
 * failure from that request.
 */
package com.example.administrator.crossingschool.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.example.administrator.crossingschool.net.api.PayApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 支付类
 */

public class PayUtil {

    private Activity activity;
    private PayStateCallback payStateCallback;
    /**
     * 回调更新UI
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1 is the only message code, and payStateCallBack is the only sender.
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                // 返回结果
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultInfo);
                        // The order number is read from alipay_trade_app_pay_response inside the
                        // result JSON; if parsing fails the exception is printed and no callback
                        // fires.
                        String out_trade_no = jsonObject.getJSONObject("alipay_trade_app_pay_response").getString("out_trade_no");
                        checkPayment(out_trade_no);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    /**
                     * 支付结果未知     ：支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                     */
                    if (payStateCallback != null) {
                        payStateCallback.onPayWaiting();
                    }
                } else if (TextUtils.equals(resultStatus,"6001")){
                    /**
                     * 用户中途取消
                     */
                    if (payStateCallback != null) {
                        payStateCallback.onPayCancel();
                    }
                }else {
                    /**
                     * 其他支付错误
                     */
                    if (payStateCallback != null) {
                        // Reached for every status code other than 9000, 8000 and 6001.
                        payStateCallback.onPayFailed();
                    }
                }
            }
        }
    };

    public static PayUtil startPay(Activity activity, String orderInfo,PayStateCallback payStateCallback) {
        PayUtil instance = new PayUtil();

        // payV2 blocks until the payment UI finishes, which is why it runs on its own thread; true
        // asks the SDK to show its loading indicator.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                instance.payStateCallBack(activity, result,payStateCallback);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();

        // Returned before the payment finishes; its activity and callback fields stay null until
        // the result arrives.
        return instance;
    }

    /**
     * Runs on the payment thread, so it only stores state and hands the result to the handler
     * rather than calling back directly.
     */
    private void payStateCallBack(Activity activity, Map<String, String> result,PayStateCallback payStateCallback) {
        this.activity = activity;
        this.payStateCallback = payStateCallback;
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    /**
     * 支付成功时，进行再次确认
     * @param out_trade_no
     */
    private void checkPayment(String out_trade_no){


        // User id 0 is sent when none is stored.
        int userId = SPUtil.getIntExtra(activity, SPKey.USER_ID, 0);
        // The request runs on the IO scheduler and its callbacks run on the main thread.
        RetrofitClient.getInstance(PayApi.class, null)
                .checkPayStatus(userId, out_trade_no
                        , Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 这里无论是什么错误，都按照支付失败处理
                        if (payStateCallback!=null){
                            payStateCallback.onPayFailed();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Reading bytes consumes the body only for logging; its contents are
                            // not checked.
                            Log.e("TAG", "onNext: =="+new String(responseBody.bytes())  );
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // Success is reported for any response that arrives, whatever its body
                        // holds.
                        if (payStateCallback!=null){
                            payStateCallback.onPaySuccess();
                        }
                    }
                });
    }
}
