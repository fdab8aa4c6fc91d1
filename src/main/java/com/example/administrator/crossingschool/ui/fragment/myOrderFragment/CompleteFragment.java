/*
 * Shows the current user's completed orders, requested with the "SUCCESS" filter, as a paged list
 * with pull-to-refresh and load-more. initData asks OrdersPresenter for page 1 and registers the
 * events. The presenter answers through setRecycleData or setRecycFalse, which read and update the
 * shared currPage, state and page fields. Rows here have no click handling, and a refresh builds a
 * new adapter instead of replacing the data.
 */
package com.example.administrator.crossingschool.ui.fragment.myOrderFragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.contract.OrdersContract;
import com.example.administrator.crossingschool.entity.OrdersEntity;
import com.example.administrator.crossingschool.presenter.OrdersPresenter;
import com.example.administrator.crossingschool.ui.adapter.AllOrdersAdapter;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;

/**
 * 已完成
 */

public class CompleteFragment extends BaseFragment<OrdersPresenter> implements OrdersContract.OrdersViewInter {
    private String TAG="TAG";
    @BindView(R.id.rv_orders_all)
    RecyclerView rvOrdersAll;
    private int pageSize=10;
    private int currPage=1;
    private AllOrdersAdapter allOrdersAdapter;
    private OrdersEntity.EntityBean entityBean;
    private OrdersEntity.EntityBean.PageBean page;
    @BindView(R.id.er_orders)
    EasyRefreshLayout erOrders;
    /**
     * Order filter sent as the second argument of every request.
     */
    private String SUCCESS="SUCCESS";
    private int userId;
    /**
     * 0 until a refresh or load-more sets it; it then keeps that value after each response, and
     * setRecycleData switches on it.
     */
    private int state=0;
    private final int stateRefre=11;
    private final int stateMore=22;

    @Override
    protected OrdersPresenter initPresenter() {
        return new OrdersPresenter(this);
    }
    @Override
    protected void initView() {
        userId = SPUtil.getIntExtra(mContext,"user_id",0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvOrdersAll.setLayoutManager(linearLayoutManager);
        // Rows are separated by a vertical divider drawn from credits_recycleview_item_decoration
        // rather than by spacing.
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.credits_recycleview_item_decoration));
        rvOrdersAll.addItemDecoration(decoration);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (Utils.isNetworkAvailable(mContext)) {
            if (presenter == null) {
                return;
            }
            presenter.getOrdersInter(userId, SUCCESS, pageSize, currPage);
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
                // Example: totalPageSize 2 and currPage 1 request page 2; at currPage 2 the toast
                // shows and load-more turns off.
                if (totalPageSize > currPage) {
                    currPage++;
                    state=stateMore;
                    presenter.getOrdersInter(userId, SUCCESS, pageSize, currPage);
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
                state=stateRefre;
                currPage=1;
                presenter.getOrdersInter(userId, SUCCESS, pageSize, currPage);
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
        page = entityBean.getPage();
        //是否有更多
        if (page.isLast()) {
            erOrders.setLoadMoreModel(LoadModel.NONE);
        } else {
            erOrders.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }

        // stateMore can only be set once page is non-null, and page is first set by a success that
        // builds the adapter, so allOrdersAdapter exists in that branch.
        switch (state){
            case 0:
                allOrdersAdapter = new AllOrdersAdapter(mContext, R.layout.all_orders_adapter, entityBean.getOrderList());
                rvOrdersAll.setAdapter(allOrdersAdapter);
                break;
            case stateRefre:
                // A refresh attaches a new adapter over the page 1 rows, dropping every appended
                // page.
                allOrdersAdapter = new AllOrdersAdapter(mContext, R.layout.all_orders_adapter, entityBean.getOrderList());
                rvOrdersAll.setAdapter(allOrdersAdapter);
                allOrdersAdapter.notifyDataSetChanged();
                break;
            case stateMore:
                allOrdersAdapter.addData(bean.getOrderList());
                allOrdersAdapter.notifyDataSetChanged();
                break;
        }

        erOrders.refreshComplete();
        erOrders.loadMoreComplete();
    }

    @Override
    public void setRecycFalse(String s) {
        Utils.setToast(mContext,s);
        // Steps back the page advanced by onLoadMore so the same page is asked for again; a failed
        // refresh leaves currPage at 1.
        if (state == stateMore && currPage > 1) {
            currPage--;
        }
        erOrders.refreshComplete();
        erOrders.loadMoreComplete();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
