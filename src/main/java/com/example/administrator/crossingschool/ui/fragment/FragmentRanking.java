/*
 * Shows one ranking list, selected by the rankingListType and randType arguments, and the current
 * user's own rank. Data loads lazily: initView binds the views, reads the arguments, sets
 * isPrepared and attaches an empty adapter. lazyLoad then requests page 1 only when the fragment
 * is prepared, visible and not yet loaded. Load-more pages onward through the presenter.
 * setRecycleData appends each page and records the total page count. setRecycFalse shows the error
 * and rolls the page counter back.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.fragment.BaseLazyFragment;
import com.example.administrator.crossingschool.contract.MyHonorRankingContract;
import com.example.administrator.crossingschool.entity.MyHonorRankingEntity;
import com.example.administrator.crossingschool.presenter.MonthRankingPresenter;
import com.example.administrator.crossingschool.ui.adapter.MonthRankingAdapter;
import com.example.administrator.crossingschool.util.Utils;

import java.util.ArrayList;
import java.util.List;

//月度排名  年度排行榜
public class FragmentRanking extends BaseLazyFragment<MonthRankingPresenter> implements MyHonorRankingContract.RankingViewInter {


    @BindView(R.id.rv_month_recyclerview)
    RecyclerView rvMonthRecyclerview;
    @BindView(R.id.er_month_refresh)
    EasyRefreshLayout erMonthRefresh;
    @BindView(R.id.tv_ranking)
    TextView tvRanking;

    // 是否已被加载过一次，第二次就不再去请求数据了
    private boolean mHasLoadedOnce;
    /**
     * Set at the end of view setup so that lazyLoad never touches erMonthRefresh or the adapter
     * before they exist.
     */
    private boolean isPrepared;

    private List<MyHonorRankingEntity.EntityBean.RandingListBean> randingList;
    private int pageSize = 10;
    /**
     * 1-based page number of the last page requested. It moves forward before each load-more
     * request and back again on failure.
     */
    private int currpage = 1;
    /**
     * Stays 0 until the first response arrives, so any load-more before then only closes the
     * spinner.
     */
    private int totalPager;
    private Bundle arguments;
    private int userId;
    private String rankingListType;
    private String randType;
    private MonthRankingAdapter monthRankingAdapter;

    @Override
    protected MonthRankingPresenter initPresenter() {
        return new MonthRankingPresenter(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.month_ranking_fragmnet;
    }

    @Override
    protected void initView() {
        arguments = getArguments();
        userId = arguments.getInt("userId");
        rankingListType = arguments.getString("rankingListType");
        randType = arguments.getString("randType");
        isPrepared = true;
        rvMonthRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.credits_recycleview_item_decoration));
        rvMonthRecyclerview.addItemDecoration(dividerItemDecoration);
        randingList = new ArrayList<>();
        // The adapter wraps randingList; later pages are appended to it through addData rather
        // than by replacing it.
        monthRankingAdapter = new MonthRankingAdapter(randType, R.layout.item_month_ranking, randingList,false);
        rvMonthRecyclerview.setAdapter(monthRankingAdapter);
    }

    @Override
    protected void lazyLoad() {
        // isVisible is inherited from the lazy base fragment. Once a response has set
        // mHasLoadedOnce, becoming visible again sends no further request.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        if (Utils.isNetworkAvailable(mContext)) {
            if (presenter == null) {
                return;
            }else{
                presenter.getRankingNetData(userId, rankingListType, randType, String.valueOf(pageSize), String.valueOf(currpage));
            }
        } else {
            Utils.setToast(mContext, "网络不佳，请检查网络设置");
        }
        // Pull-to-refresh is disabled, so only load-more paging is active. The listener is
        // attached even when the first request was skipped for lack of network.
        erMonthRefresh.setEnablePullToRefresh(false);
        erMonthRefresh.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: with totalPager 3 and currpage 1, currpage becomes 2 and page 2 is
                // requested. Before any response totalPager is 0, so 1 <= 0 fails and nothing is
                // requested.
                if (currpage <= totalPager) {
                    currpage++;
                    presenter.getRankingNetData(userId, rankingListType, randType, String.valueOf(pageSize), String.valueOf(currpage));
                } else {
                    erMonthRefresh.loadMoreComplete();
                }
            }


            @Override
            public void onRefreshing() {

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
    public void setRecycleData(MyHonorRankingEntity.EntityBean data) {
        //第一次数据加载完成后设置成true，lazyLoad中就不再重复加载
        mHasLoadedOnce = true;
        //关闭加载
        erMonthRefresh.loadMoreComplete();
        //得到总页数
        totalPager = data.getPage().getTotalPageSize();
        //获得我的排名
        int userRanding = data.getUserRanding();
        //显示我的排名
        tvRanking.setText("" + userRanding);
        //判断这是不是最后一页，如果是最后一页就不能加载了
        if (data.getPage().isLast()){
            //不能加载更多了
            erMonthRefresh.setLoadMoreModel(LoadModel.NONE);
        }
        // Rows accumulate: each page is appended after the rows already shown.
        monthRankingAdapter.addData(data.getRandingList());

    }

    @Override
    public void setRecycFalse(String data) {
        Utils.setToast(mContext, data);
        // Undoes the increment made in onLoadMore, so the next load-more asks for the same page
        // again. The counter is never taken below 1.
        if (currpage > 1) {
            currpage--;
        }
        erMonthRefresh.loadMoreComplete();
    }

    @Override
    public void onDestroy() {
        // Clears the bound view fields before the base teardown runs.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
