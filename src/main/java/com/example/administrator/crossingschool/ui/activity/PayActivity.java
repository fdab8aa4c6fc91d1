/*
 * Shows one purchase (a membership card, a recharge card or a course resource, chosen by the
 * "type" intent extra), lets the user pick Alipay or WeChat, and places the order. init fills the
 * matching panel and records orderType and otherId. The confirm button opens a confirm dialog
 * whose positive action calls addOrder, which requests a pre-pay order on a background thread and
 * passes the signed parameters to PayUtil for Alipay or to the WeChat API for WeChat. Alipay
 * reports back through the PayStateCallback methods and WeChat through an EventBus message, and
 * success on either path ends in handlePayResult. The EventBus registration made in init is
 * removed in onDestroy, which also cancels a pending order request.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.CreditCardListEntity;
import com.example.administrator.crossingschool.entity.PayOnlineEntity;
import com.example.administrator.crossingschool.entity.ResourseInfoEntity;
import com.example.administrator.crossingschool.net.api.PayApi;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.activity.myactivity.MyOrdersActivity;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.EventBusMsg;
import com.example.administrator.crossingschool.util.PayStateCallback;
import com.example.administrator.crossingschool.util.PayUtil;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.util.levelUtil;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayActivity extends BaseActivity implements PayStateCallback {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_member_price)
    TextView tvMemberPrice;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_member_days)
    TextView tvMemberDays;
    @BindView(R.id.tv_payable)
    TextView tvPayable;
    @BindView(R.id.tv_payable_amount)
    TextView tvPayableAmount;
    @BindView(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @BindView(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.btn_activation)
    Button btnActivation;
    @BindView(R.id.rl_member)
    RelativeLayout rlMember;
    @BindView(R.id.iv_res_image)
    ImageView ivResImage;
    @BindView(R.id.tv_res_name)
    TextView tvResName;
    @BindView(R.id.tv_res_price)
    TextView tvResPrice;
    @BindView(R.id.rl_resourse)
    RelativeLayout rlResourse;

    private int userId;
    /**
     * Set only by onViewClicked; it decides which confirm dialog the button shows and which
     * payType string addOrder sends.
     */
    private boolean isAlipay; // 判断是支付宝还是微信，默认微信
    /**
     * Dialog currently shown; kept so its positive action can dismiss it and onDestroy can close
     * it if it is still open.
     */
    private Dialog dialogPay;
    private String type;
    /**
     * Assigned only in the member branch of init; the recharge branch uses a local variable of
     * another type with the same name.
     */
    private PayOnlineEntity.EntityBean entityBean;
    private IWXAPI api;
    /**
     * Order type sent with addOrder: MEMBER, CREDITCARD or RESOURCE, set once in init.
     */
    private String orderType;
    /**
     * Id of the bought item: the membership card id, the credit card id or the course id,
     * depending on type.
     */
    private int otherId;
    /**
     * Non-null only for resource purchases; handlePayResult relies on this to decide whether to
     * send a course id.
     */
    private ResourseInfoEntity.EntityBean.ResourceDetailBean resourceDetail;
    private PayUtil payUtil;
    /**
     * Kept so onDestroy can cancel an order request that is still running.
     */
    private Subscription orderSubscription;

    @Override
    protected int getContentView() {
        return R.layout.activity_pay;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {

        // This registration is what lets messageEventBus receive the WeChat completion message;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Falls back to 0 when no user id is stored, and that 0 is then sent unchanged by
        // addOrder.
        userId = SPUtil.getIntExtra(PayActivity.this, "user_id", 0);

        tvTitle.setText("支付页面");
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // Any type other than member or recharge, null included, is treated as a course resource
        // purchase and expects a "resourse" extra.
        if (TextUtils.equals(type, "member")) {
            rlMember.setVisibility(View.VISIBLE);
            rlResourse.setVisibility(View.GONE);
            btnActivation.setText("确认激活");
            entityBean = (PayOnlineEntity.EntityBean) intent.getSerializableExtra("membercard");
            // The same price fills both the card price and the payable amount, so a price of 99
            // shows "¥ 99" in both places.
            tvMemberPrice.setText("¥ " + entityBean.getPrice());
            tvHour.setText("/" + entityBean.getClassHour() + "课时");
            tvMemberDays.setText("课时使用有效期: " + entityBean.getDays() + "天");
            tvPayableAmount.setText("¥ " + entityBean.getPrice());
            orderType = "MEMBER";
            otherId = entityBean.getId();
        } else if (TextUtils.equals(type, "recharge")) {
            rlMember.setVisibility(View.VISIBLE);
            rlResourse.setVisibility(View.GONE);
            btnActivation.setText("确认激活");
            CreditCardListEntity.EntityBean entityBean = (CreditCardListEntity.EntityBean) intent.getSerializableExtra("creditcard");
            tvMemberPrice.setText("¥ " + entityBean.getCardPrice());
            // levelUtil.live picks the unit label: 100 credits show as "/100U币" when it is set and
            // as "/100学分" otherwise.
            String text = levelUtil.live ? "U币" : "学分";
            tvHour.setText("/" + entityBean.getCredit() + text);
            // Recharge cards have no validity period, so the days line is hidden.
            tvMemberDays.setVisibility(View.GONE);
            tvPayableAmount.setText("¥ " + entityBean.getCardPrice());
            orderType = "CREDITCARD";
            otherId = entityBean.getId();
        } else {
            rlMember.setVisibility(View.GONE);
            rlResourse.setVisibility(View.VISIBLE);
            btnActivation.setText("立即购买");
            resourceDetail = (ResourseInfoEntity.EntityBean.ResourceDetailBean) intent.getSerializableExtra("resourse");
            tvResName.setText(resourceDetail.getCourseName());
            tvResPrice.setText("¥" + resourceDetail.getCurrentPrice());
            tvPayableAmount.setText("¥" + resourceDetail.getCurrentPrice());
            orderType = "RESOURCE";
            // For resources the order refers to the course id rather than to a card id.
            otherId = resourceDetail.getCourseId();
            // The logo value is appended to a fixed media host to form the image URL.
            GlideImageLoader.loadImage(this, ivResImage, R.drawable.loading, "http://media.example" + resourceDetail.getLogo());
        }

        // The listener reads isAlipay, orderType and otherId when it is clicked, not when it is
        // registered, so the payment choice made later still counts.
        initListener();
    }

    private void initListener() {
        // The click does not pay directly; it only opens a two-button confirm dialog, and the
        // order is placed from that dialog's listener.
        Utils.antiShakeClick(btnActivation, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAlipay) {
                    dialogPay = DialogUtil.showDoubleButtonDialog(PayActivity.this, "提示", "是否打开支付宝支付?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Number is always 1 and the four extension parameters are empty
                            // strings; the dialog is dismissed right after the request starts, not
                            // after it finishes.
                            addOrder(userId, "ALIPAY", orderType, otherId, 1, "", "", "", "");
                            dialogPay.dismiss();
                        }
                    });

                } else {
                    dialogPay = DialogUtil.showDoubleButtonDialog(PayActivity.this, "提示", "是否打开微信支付?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addOrder(userId, "WEIXIN", orderType, otherId, 1, "", "", "", "");
                            dialogPay.dismiss();
                        }
                    });
                }
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.ll_zhifubao, R.id.ll_weixin})
    public void onViewClicked(View view) {
        // The two payment rows act as a radio pair: each sets isAlipay and swaps the pressed and
        // plain checkbox images so only one row looks selected.
        switch (view.getId()) {
            case R.id.ll_zhifubao:
                // 支付宝支付
                isAlipay = true;
                ivZhifubao.setImageResource(R.drawable.checkbox_press);
                ivWeixin.setImageResource(R.drawable.checkbox);
                break;
            case R.id.ll_weixin:
                // 微信支付
                isAlipay = false;
                ivZhifubao.setImageResource(R.drawable.checkbox);
                ivWeixin.setImageResource(R.drawable.checkbox_press);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 服务器创建预支付订单，返回签名参数等信息
     *
     * @param userId    用户id
     * @param payType   支付方式（"ALIPAY"==支付宝支付；"WEIXIN"==微信支付）
     * @param orderType 订单类型（"MEMBER"==购买会员；"CREDITCARD"==购买课时卡；"RESOURCE"==购买精品课程）
     * @param otherId   当购买类型为精品课程时，该值为课程id；当购买类型为课时卡时，该值为课时卡id；当购买类型为会员时，该值为会员id
     * @param number    课程数量一般为1
     * @param month     扩展参数1
     * @param week      扩展参数2
     * @param start     扩展参数3
     * @param end       扩展参数4
     */
    private void addOrder(int userId, final String payType, String orderType, int otherId, int number, String month, String week, String start, String end) {
        // The loading dialog is dismissed in both onCompleted and onError, so it closes whether
        // the request succeeds or fails.
        showLoadingDialog();
        // Token and current time are sent with every order request; the subscription is stored so
        // onDestroy can cancel it.
        orderSubscription = RetrofitClient.getInstance(PayApi.class, null)
                .addOrder(userId, payType, orderType, otherId, number, month, week, start, end, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        Logger.e("pay" + e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The body is read once into s, and the same string is parsed again
                            // later by wechatPay.
                            String s = new String(body.bytes());
                            Log.e("TAG", "onNext: 支付===" + s);
                            JSONObject jsonObject = new JSONObject(s);
                            boolean success = jsonObject.getBoolean("success");
                            JSONObject jsonObject1 = jsonObject.getJSONObject("entity");
                            // payState is checked before success: a true payState goes straight to
                            // handlePayResult without opening any payment app.
                            boolean payState = jsonObject1.getBoolean("payState");
                            if (payState) {
                                handlePayResult();
                                return;
                            }
                            // When success and payState are both false, nothing further happens
                            // and no message is shown.
                            if (success) {
                                if (TextUtils.equals(payType, "ALIPAY")) {// 支付宝支付
                                    // For Alipay only entity.param is passed on; PayUtil reports
                                    // back through this activity's PayStateCallback methods.
                                    String alipayParam = jsonObject1.getString("param");
                                    payUtil = PayUtil.startPay(PayActivity.this, alipayParam, PayActivity.this);
                                } else {// 微信支付
                                    wechatPay(s);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any missing key or unreadable body ends here and shows the failure
                            // toast.
                            onPayFailed();
                        }
                    }
                });
    }

    /**
     * 微信支付需要的参数
     */
    private void wechatPay(String s) {
        try {
            // Parses the full response again; each PayReq field comes from entity, and a missing
            // key throws JSONException, which is only printed, so no toast appears and no request
            // is sent.
            JSONObject jsonObject1 = new JSONObject(s);
            JSONObject jsonObject = jsonObject1.getJSONObject("entity");
            if (jsonObject != null) {
                PayReq payReq = new PayReq();
                payReq.appId = jsonObject.getString("appid");
                payReq.partnerId = jsonObject.getString("partnerid");
                payReq.prepayId = jsonObject.getString("prepayid");
                payReq.nonceStr = jsonObject.getString("noncestr");
                payReq.timeStamp = jsonObject.getString("timestamp");
                payReq.packageValue = jsonObject.getString("package");
                payReq.sign = jsonObject.getString("sign");
                payReq.extData = "app data";
                // The result does not come back here; it arrives later as an EventBusMsg of type
                // wechatpay, handled by messageEventBus.
                api.sendReq(payReq);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信支付结束回调
     *
     * @param eventBusMsg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(EventBusMsg eventBusMsg) {
        // Runs on the main thread and ignores other message types, including the resourse_pay
        // message this activity posts itself while still registered.
        if (TextUtils.equals(eventBusMsg.type, "wechatpay")) {
            handlePayResult();
        }
    }

    /**
     * 支付宝支付结束回调
     */
    @Override
    public void onPaySuccess() {
        handlePayResult();
    }

    @Override
    public void onPayWaiting() {
        // Waiting, cancel and failure only show a toast; the screen stays open and the confirm
        // button can be used again.
        Toast.makeText(mContext, "支付中...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPayCancel() {
        Toast.makeText(mContext, "支付取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPayFailed() {
        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 支付成功：发出 EventBus 消息（购买课程资源时带课程id），并跳转到订单界面
     */
    private void handlePayResult() {
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        // For a course purchase with id 42 the message carries "42"; membership and recharge
        // purchases send an empty string because resourceDetail stays null.
        EventBus.getDefault().post(new EventBusMsg("resourse_pay", resourceDetail == null ? "" : String.valueOf(resourceDetail.getCourseId())));
        startActivity(new Intent(PayActivity.this, MyOrdersActivity.class));
        // The pay screen is finished after the orders screen starts, so going back from the orders
        // list does not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        if (dialogPay != null) {
            dialogPay.dismiss();
            dialogPay = null;
        }
        // Unsubscribing drops the pending order response so onNext cannot act on a destroyed
        // activity.
        if (orderSubscription != null && !orderSubscription.isUnsubscribed()) {
            orderSubscription.unsubscribe();
        }
        if (payUtil != null) {
            payUtil = null;
        }
        // Unregistering comes before super.onDestroy; after it, later wechatpay messages no longer
        // reach this instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
