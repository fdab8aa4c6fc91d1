/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more, and lets each row be
 * cancelled or paid again. Pages come back through the presenter into setRecycleData. There the
 * state field, which the listeners set before each request, decides whether the page replaces the
 * list, extends it or first creates the adapter. Row buttons reach onItemChildClick, which calls
 * the orders API directly. A successful cancel removes the row, and a repay hands the server's
 * payment data to PayUtil for ALIPAY or to the WeChat API for WEIXIN. PayUtil reports the outcome
 * through the PayStateCallback methods, which only show a toast.
 */
package com.example.administrator.crossingschool.ui.fragment.myOrderFragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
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
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WaitPaidFragment extends BaseFragment<OrdersPresenter> implements OrdersContract.OrdersViewInter, BaseQuickAdapter.OnItemChildClickListener, PayStateCallback {
    private String TAG = "TAG";

    @BindView(R.id.er_orders)
    EasyRefreshLayout erOrders;
    @BindView(R.id.rv_orders_all)
    RecyclerView rvOrdersAll;
    private AllOrdersAdapter allOrdersAdapter;
    /**
     * Rows requested per page, sent with every request.
     */
    private int pageSize = 10;
    /**
     * 1-based number of the last page requested: refresh resets it to 1, load-more advances it and
     * a failed load-more steps it back.
     */
    private int currPage = 1;
    /**
     * Passed unchanged as the second argument of every getOrdersInter call.
     */
    private String INIT = "INIT";
    /**
     * Last response body exactly as delivered to setRecycleData.
     */
    private OrdersEntity.EntityBean entityBean;
    private int userId;
    /**
     * Paging info from the last response; it stays null until the first page arrives, and while
     * null onLoadMore stops at once.
     */
    private OrdersEntity.EntityBean.PageBean page;

    /**
     * Created in initView and used only by wechatPay to send the payment request.
     */
    private IWXAPI api;
    /**
     * Nothing resets this after a response, so it keeps the last action until a listener sets it
     * again.
     */
    private int state = 0; //0,初始化，11刷新，22加载更多

    private final int stateRefre = 11;
    private final int stateMore = 22;

    /**
     * Holds the object returned by PayUtil.startPay; onDestroy drops it.
     */
    private PayUtil payUtil;

    @Override
    protected OrdersPresenter initPresenter() {
        return new OrdersPresenter(this);
    }

    @Override
    protected void initView() {
        // Falls back to 0 when no user id is stored.
        userId = SPUtil.getIntExtra(mContext, "user_id", 0);
        Log.i(TAG, "initView: " + INIT);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvOrdersAll.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.credits_recycleview_item_decoration));
        rvOrdersAll.addItemDecoration(itemDecoration);

//        支付静态参数
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The view is kept when the tab comes back, and with it the list already loaded.
        if (allOrdersAdapter != null) return;
        // Only the first page is fetched here. When the network is down a toast is shown, but the
        // listeners below are still attached, so a later pull can retry.
        if (Utils.isNetworkAvailable(mContext)) {
            if (presenter == null) {
                Log.i("TAG", "我是空啊======================");
                return;
            }
            // state is still 0 at this point, so setRecycleData will build the adapter from this
            // response.
            presenter.getOrdersInter(userId, INIT, pageSize, currPage);

        } else {
            Utils.setToast(mContext, "网络不佳，请检查网络设置");
        }

//        刷新
        erOrders.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
//                加载更多，
                if (page == null) {
                    erOrders.loadMoreComplete();
                    return;
                }
                int totalPageSize = page.getTotalPageSize();
                Log.i("TAG", "onLoadMore: " + totalPageSize + "=currPage=" + currPage);
                // Example: with totalPageSize 3 and currPage 2, currPage becomes 3 and page 3 is
                // requested. With currPage 3 the else branch runs and load-more is switched off.
                if (totalPageSize > currPage) {
                    currPage++;
                    state = stateMore;
                    presenter.getOrdersInter(userId, INIT, pageSize, currPage);
                } else {
                    Utils.setToast(mContext, "没有更多数据");
                    erOrders.loadMoreComplete();
                    erOrders.setLoadMoreModel(LoadModel.NONE);
                }
            }

            @Override
            public void onRefreshing() {
//                刷新
                Log.i("TAG", "onRefreshing: ");
                // Refresh always restarts from page 1 and, through stateRefre, replaces the list
                // instead of appending.
                state = stateRefre;
                currPage = 1;
                presenter.getOrdersInter(userId, INIT, pageSize, currPage);
            }
        });


    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_all_orders;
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
    public void setRecycleData(OrdersEntity.EntityBean entityBean) {
        Log.i("TAG", "setRecycleData:" + entityBean);
        // This is overwritten on every response.
        this.entityBean = entityBean;
//        分页
        page = entityBean.getPage();
        // The last page disables the load-more footer and any other page re-enables it, which also
        // undoes a NONE set earlier by onLoadMore once a refresh brings more pages.
        if (page.isLast()) {
            erOrders.setLoadMoreModel(LoadModel.NONE);
        } else {
            erOrders.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }
//        按状态更新列表
        if (allOrdersAdapter == null) state = 0;
        switch (state) {
            case stateRefre:
                allOrdersAdapter.setNewData(entityBean.getOrderList());
                break;
            case stateMore:
                // Appends the new page after the rows already shown.
                allOrdersAdapter.addData(entityBean.getOrderList());
                allOrdersAdapter.notifyDataSetChanged();
                break;
            case 0:
                allOrdersAdapter = new AllOrdersAdapter(mContext, R.layout.all_orders_adapter, entityBean.getOrderList());
                allOrdersAdapter.setOnItemChildClickListener(this);
                rvOrdersAll.setAdapter(allOrdersAdapter);
                break;
        }

        // Both indicators are stopped because this one callback serves the initial load, refresh
        // and load-more.
        erOrders.refreshComplete();
        erOrders.loadMoreComplete();
    }

    @Override
    public void setRecycFalse(String message) {
        Utils.setToast(mContext, message);
        // Undoes the increment made in onLoadMore so the same page is requested again next time;
        // for example, currPage 3 falls back to 2.
        if (state == stateMore) currPage--;
        erOrders.refreshComplete();
        erOrders.loadMoreComplete();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the cancel and pay buttons of a row are handled; other child views are ignored.
        switch (view.getId()) {
            case R.id.tv_cancle_orders:
                cancleOrder(adapter, position);
                break;
            case R.id.tv_pay_orders:

                ordersTwoPay(position);

                break;
        }
    }

    //    订单再次支付
    private void ordersTwoPay(int position) {
        // Pay type and order id come from the row at the clicked position; the final PayType is
        // captured by the observer to pick the payment path.
        final String PayType = allOrdersAdapter.getData().get(position).getPayType();
        int orderId = allOrdersAdapter.getData().get(position).getOrderId();
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the observer can show toasts and start payment directly.
        RetrofitClient.getInstance(OrdersApi.class, null)
                .repay(orderId, PayType, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "订单支付onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "订单支付onError: " + e.getMessage());
                        Utils.setToast(mContext, "支付失败");
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String json = new String(body.bytes());
                            Log.e("TAG", "onNext: 支付===" + json);
                            JSONObject jsonObject = new JSONObject(json);
                            boolean success = jsonObject.getBoolean("success");
                            // Nothing happens when success is false or the pay type is neither
                            // ALIPAY nor WEIXIN; parse and read errors only print a stack trace.
                            if (success) {
                                if (TextUtils.equals(PayType, "ALIPAY")) {
                                    // ALIPAY needs only the param string inside entity, while
                                    // WEIXIN gets the whole response text because wechatPay reads
                                    // the entity object itself.
                                    String param = jsonObject.getJSONObject("entity").getString("param");
                                    payParam(param);
                                } else if (TextUtils.equals(PayType, "WEIXIN")) {
                                    wechatPay(json);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    //    支付宝
    private void payParam(String param) {
        Log.i("TAG", "param=" + param);
        // This fragment is passed as the PayStateCallback, so the result arrives in onPaySuccess,
        // onPayWaiting, onPayCancel or onPayFailed.
        payUtil = PayUtil.startPay(getActivity(), param, this);
    }

    //    取消订单
    private void cancleOrder(final BaseQuickAdapter adapter, final int position) {
        // The order id is read from the row at the clicked position when the request is built.
        RetrofitClient.getInstance(OrdersApi.class, null).cancleoder(allOrdersAdapter.getData().get(position).getOrderId(), Utils.getToken(), Utils.getCurTimeLong())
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
                    public void onNext(ResponseBody body) {
                        try {
                            String json = new String(body.bytes());
                            JSONObject jsonObject = new JSONObject(json);
                            boolean success = jsonObject.getBoolean("success");
                            // The message is read before success is checked, so it is toasted
                            // whether the cancel worked or not; a missing key throws and is only
                            // logged.
                            String message = jsonObject.getString("message");
                            if (success) {
//                                取消成功
                                allOrdersAdapter.getData().get(position).setStates("CANCEL");
                                allOrdersAdapter.getData().remove(position);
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

//    微信支付

    private void wechatPay(String entity) {
        try {
            // Each PayReq field is copied from the entity object of the repay response by its
            // lowercase key; a missing key throws JSONException, which is only printed, and no
            // request is sent.
            JSONObject jsonObject = new JSONObject(entity);
            JSONObject object = jsonObject.getJSONObject("entity");
            if (object != null) {
                PayReq req = new PayReq();
                req.appId = object.getString("appid");
                req.partnerId = object.getString("partnerid");
                req.prepayId = object.getString("prepayid");
                req.nonceStr = object.getString("noncestr");
                req.timeStamp = object.getString("timestamp");
                req.packageValue = object.getString("package");
                req.sign = object.getString("sign");
                req.extData = "app data";
                // Hands the filled request to the WeChat API created in initView.
                api.sendReq(req);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the PayUtil reference once the fragment is destroyed.
        if (payUtil != null) {
            payUtil = null;
        }
    }

    @Override
    public void onPaySuccess() {
        // The four payment callbacks only show a short toast and leave the list as it is.
        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPayWaiting() {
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
}
