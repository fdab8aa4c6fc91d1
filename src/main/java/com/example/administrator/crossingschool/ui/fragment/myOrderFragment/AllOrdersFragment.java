/*
 * Shows one user's orders as a paged list with pull-to-refresh and load-more, filtered by the
 * "ALL" string from the fragment arguments, and lets each row be cancelled or paid again. initView
 * reads the user id and the filter and sets up the list. initData asks OrdersPresenter for page 1
 * and registers the refresh and load-more events. The presenter answers through setRecycleData or
 * setRecycFalse, which read and update the shared currPage, state and page fields. Row clicks go
 * to cancleOrder or ordersTwoPay, which call OrdersApi directly; for Alipay this fragment is
 * handed to PayUtil as its PayStateCallback.
 */
package com.example.administrator.crossingschool.ui.fragment.myOrderFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.contract.OrdersContract;
import com.example.administrator.crossingschool.entity.OrdersEntity;
import com.example.administrator.crossingschool.net.api.OrdersApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.presenter.OrdersPresenter;
import com.example.administrator.crossingschool.ui.adapter.AllOrdersAdapter;
import com.example.administrator.crossingschool.util.PayStateCallback;
import com.example.administrator.crossingschool.util.PayUtil;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.util.recycViewUtil.SpacesItemDecoration;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.album.util.DisplayUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的订单通用
 */

public class AllOrdersFragment extends BaseFragment<OrdersPresenter> implements OrdersContract.OrdersViewInter, BaseQuickAdapter.OnItemChildClickListener,PayStateCallback {
    private String TAG = "TAG";
    @BindView(R.id.rv_orders_all)
    RecyclerView rvOrdersAll;
    /**
     * Rows requested per page, sent unchanged with every request.
     */
    private int pageSize = 10;
    /**
     * Page numbers start at 1. Only load-more advances this value, and refresh goes back to 1.
     */
    private int currPage = 1;
    private AllOrdersAdapter allOrdersAdapter;
    /**
     * Last successful response; page below is its paging info and stays null until a response
     * arrives, which is why onLoadMore stops at once while it is null.
     */
    private OrdersEntity.EntityBean entityBean;
    private OrdersEntity.EntityBean.PageBean page;
    @BindView(R.id.er_orders)
    EasyRefreshLayout erOrders;
    /**
     * Selects how setRecycleData applies the next result: 0 builds the adapter, stateRefre
     * replaces the list, stateMore appends. It keeps its last value after each response.
     */
    private int state=0;
    private final int stateRefre=11;
    private final int stateMore=22;
    private int userId;
    /**
     * Filter read from the "ALL" argument and sent as the second argument of every getOrdersInter
     * call.
     */
    private String all;
    /**
     * WeChat handle that wechatPay sends its PayReq through.
     */
    private IWXAPI api;
    /**
     * Kept from the last Alipay start so onDestroy can drop it.
     */
    private PayUtil payUtil;

    @Override
    protected OrdersPresenter initPresenter() {
        return new OrdersPresenter(this);
    }

    @Override
    protected void initView() {
        userId = SPUtil.getIntExtra(mContext, "user_id", 0);
        // getArguments() is null unless the fragment was given a Bundle, so it must be created
        // with one that holds "ALL"; CompleteFragment passes "SUCCESS" in this same request slot.
        all = getArguments().getString("ALL");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvOrdersAll.setLayoutManager(linearLayoutManager);
        // 15dp converted to pixels, used for both the vertical and the horizontal item spacing.
        int topBottom = DisplayUtils.dip2px(15f);
        int leftRight = DisplayUtils.dip2px(15f);
        rvOrdersAll.addItemDecoration(new SpacesItemDecoration(topBottom, leftRight));
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The view is kept when the tab comes back, and with it the list already loaded.
        if (allOrdersAdapter != null) return;
        // Without a network the first load is skipped with a toast, but the listener below is
        // still registered, so a pull can retry.
        if (Utils.isNetworkAvailable(mContext)) {
            // Returning here also skips registering the refresh events, so with no presenter the
            // list can neither load nor refresh.
            if (presenter == null) {
                Log.i("TAG", "我是空啊======================");
                return;
            }
            presenter.getOrdersInter(userId, all, pageSize, currPage);
        } else {
            Utils.setToast(mContext, "网络不佳，请检查网络设置");
        }
        //刷新和加载
        erOrders.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                //加载更多
                if (page == null) {
                    erOrders.loadMoreComplete();
                    return;
                }
                int totalPageSize = page.getTotalPageSize();
                Log.i(TAG, "onLoadMore: " + totalPageSize + "=currPage="+currPage);
                // Example: totalPageSize 3 and currPage 1 request page 2; at currPage 3 the toast
                // shows and load-more is switched off.
                if (totalPageSize > currPage) {
                    // Advanced before the request; setRecycFalse steps it back if that request
                    // fails.
                    currPage++;
                    state=stateMore;
                    presenter.getOrdersInter(userId, all, pageSize, currPage);
                } else {
                    Utils.setToast(mContext,"没有更多数据");
                    erOrders.loadMoreComplete();
                    erOrders.setLoadMoreModel(LoadModel.NONE);
                }
            }

            @Override
            public void onRefreshing() {
                //刷新
                Log.i(TAG, "onRefreshing: ");
                // Resets to page 1 so later load-mores continue from the fresh first page.
                state=stateRefre;
                currPage = 1;
                presenter.getOrdersInter(userId, all, pageSize, currPage);
            }
        });
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_all_orders;
    }

    @Override
    public void setRecycleData(OrdersEntity.EntityBean bean) {
        Log.i(TAG, "setRecycleData:" + bean);
        entityBean = bean;
        // Replaced on every success, so onLoadMore always compares against the newest total.
        page = entityBean.getPage();
        //是否有更多
        if (page.isLast()) {
            erOrders.setLoadMoreModel(LoadModel.NONE);
        } else {
            erOrders.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }
        // A null adapter forces case 0, so the first success builds the adapter even if a pull
        // already set state to stateRefre before it arrived.
        switch (allOrdersAdapter == null ? 0 : state){
            case 0:
                // Only this branch attaches the row click listener, so the cancel and pay buttons
                // respond only after it has run.
                allOrdersAdapter = new AllOrdersAdapter(mContext, R.layout.all_orders_adapter, entityBean.getOrderList());
                rvOrdersAll.setAdapter(allOrdersAdapter);
                allOrdersAdapter.setOnItemChildClickListener(this);
                break;
            case stateRefre:
                // Replaces every loaded row with the page 1 rows.
                allOrdersAdapter.setNewData(bean.getOrderList());
                break;
            case stateMore:
                // Appends the next page after the rows already shown.
                allOrdersAdapter.addData(bean.getOrderList());
                allOrdersAdapter.notifyDataSetChanged();
                break;
        }

        // Both spinners are stopped whichever action started the request.
        erOrders.refreshComplete();
        erOrders.loadMoreComplete();
    }

    @Override
    public void setRecycFalse(String s) {
        Utils.setToast(mContext, s);
        // Undoes the currPage++ from onLoadMore so the next load-more asks for the same page:
        // currPage 2 becomes 3, the request fails, and it goes back to 2. A failed refresh leaves
        // currPage at 1.
        if (state == stateMore && currPage > 1) {
            currPage--;
        }
        erOrders.refreshComplete();
        erOrders.loadMoreComplete();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_cancle_orders:
                //取消订单
                cancleOrder(adapter, position);
                break;
            case R.id.tv_pay_orders:
                //支付
                ordersTwoPay(position);
                break;
        }
    }

    private void ordersTwoPay(final int position) {
        // Both values come from the adapter's current list at the clicked position.
        final String PayType = allOrdersAdapter.getData().get(position).getPayType();
        final int orderId = allOrdersAdapter.getData().get(position).getOrderId();
        Log.i(TAG, "onItemChildClick: " + PayType + "=orderId=" + orderId);
        // Runs on the IO thread and delivers on the main thread, so the callbacks below can show
        // toasts.
        RetrofitClient.getInstance(OrdersApi.class, null).repay(orderId, PayType, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "订单支付onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is logged and a toast is shown.
                        Log.e(TAG, "订单支付onError: " + e.getMessage());
                        Utils.setToast(mContext, "支付失败");
                    }
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // A bad body, a parse error or a missing key lands in the catch, which
                            // only prints the stack trace and shows no toast.
                            String json = new String(responseBody.bytes());
                            Log.e("TAG", "onNext: 支付===" + json);
                            JSONObject jsonObject = new JSONObject(json);
                            boolean success = jsonObject.getBoolean("success");
                            // When success is false nothing is shown; only ALIPAY and WEIXIN start
                            // a payment, and any other pay type does nothing.
                            if (success) {
                                if(TextUtils.equals(PayType, "ALIPAY")){
                                    JSONObject entity = jsonObject.getJSONObject("entity");
                                    String param = entity.getString("param");
                                    payParam(param);
                                }else if(TextUtils.equals(PayType, "WEIXIN")){
                                    // Gets the whole body because wechatPay reads several fields
                                    // from its entity object.
                                    wechatPay(json);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void payParam(final String param) {
        Log.i("TAG","param="+param);
        // Passes this fragment as the PayStateCallback, so the onPay methods below receive the
        // result.
        payUtil = PayUtil.startPay(getActivity(), param, this);
    }

    private void cancleOrder(final BaseQuickAdapter adapter, final int position) {
        // The same position is used again when the response arrives to find the row to update.
        int orderId = allOrdersAdapter.getData().get(position).getOrderId();
        RetrofitClient.getInstance(OrdersApi.class, null).cancleoder(orderId, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "取消订单onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "取消订单onError: " + e.getMessage());
                        Utils.setToast(mContext, "网络不佳，请检查网络设置");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            final JSONObject jsonObject = new JSONObject(json);
                            boolean success = jsonObject.getBoolean("success");
                            // Read before success is checked, so a body without message throws,
                            // and then the row is not updated and no toast appears.
                            String message = jsonObject.getString("message");
                            if (success) {
                                // Marks the row CANCEL in place and redraws it, without reloading
                                // the list from the server.
                                allOrdersAdapter.getData().get(position).setStates("CANCEL");
                                adapter.notifyDataSetChanged();
                            }
                            Utils.setToast(mContext, message);
                        } catch (Exception e) {
                            Log.e(TAG, "我的订单页面取消订单（AllOrdersFragment）onNext:" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 微信支付
     * @param json
     */
    private void wechatPay(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing entity or a missing field throws JSONException, which is caught below, and
            // then no request is sent.
            JSONObject object = jsonObject.getJSONObject("entity");
            if (object != null) {
                // Each field is copied from entity under the key shown; extData is a fixed string.
                PayReq req = new PayReq();
                req.appId = object.getString("appid");
                req.partnerId = object.getString("partnerid");
                req.prepayId = object.getString("prepayid");
                req.nonceStr = object.getString("noncestr");
                req.timeStamp = object.getString("timestamp");
                req.packageValue = object.getString("package");
                req.sign = object.getString("sign");
                req.extData = "app data";
                api.sendReq(req);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(payUtil!=null){
            payUtil=null;
        }
    }

    /**
     * These four PayStateCallback hooks each show only a short toast.
     */
    @Override
    public void onPaySuccess() {
        Toast.makeText(mContext,"支付成功",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPayWaiting() {
        Toast.makeText(mContext,"支付中...",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPayCancel() {
        Toast.makeText(mContext,"支付取消",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPayFailed() {
        Toast.makeText(mContext,"支付失败",Toast.LENGTH_SHORT).show();
    }
}
