/*
 * Lists the resources of one week in a two-column grid, with pull-to-refresh and paged loading.
 * init reads the week id and the name from the intent. initData creates the shared list and
 * adapter, loads page 1 when the network is up and wires the refresh and load-more events.
 * getResourseList requests currentPage and hands results to showData, which appends them and
 * decides whether more pages exist; on failure currentPage steps back. Tapping an item opens
 * ResourseInfoActivity only for users whose stored membership flag is not "no".
 */
package com.example.administrator.crossingschool.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.ResourseListEntity;
import com.example.administrator.crossingschool.entity.extract.ResourseBean;
import com.example.administrator.crossingschool.net.api.SchoolApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.adapter.ResourseAdapter;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResourseListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    /**
     * weekId and name come from intent extras and are sent with every page request.
     */
    private String weekId;
    private String name = "";
    /**
     * currentPage starts at 1 and is changed before each request is sent; pageSize is sent as
     * text.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Shared with the adapter, so clearing it on refresh empties the grid, and onItemClick
     * positions index into it.
     */
    private List<ResourseBean> courseList;
    private ResourseAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_resourse_list;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        weekId = intent.getStringExtra("weekId");
        name = intent.getStringExtra("name");
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
    }

    @Override
    protected void initData() {
        courseList = new ArrayList<>();
        // Created before any request, so showData always has an adapter to append to.
        adapter = new ResourseAdapter(R.layout.item_resourse_info, courseList);
        rvContent.setAdapter(adapter);
        boolean networkAvailable = Utils.isNetworkAvailable(this);
        if (!networkAvailable) {
            Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        } else {
            getResourseList();
        }

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                if (Utils.isNetworkAvailable(ResourseListActivity.this)) {
                    // The page number moves forward before the request, and getResourseList steps
                    // it back if that page fails. For example, a failure on page 3 returns it to
                    // 2.
                    currentPage++;
                    getResourseList();
                } else {
                    // Without a network, the load-more indicator stops at once and currentPage
                    // stays unchanged.
                    easylayout.loadMoreComplete();
                    Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRefreshing() {
                if (Utils.isNetworkAvailable(ResourseListActivity.this)) {
                    if (courseList != null) {
                        // Old items are cleared before page 1 is requested, so a refresh replaces
                        // the list instead of appending to it.
                        courseList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    currentPage = 1;
                    getResourseList();
                } else {
                    easylayout.refreshComplete();
                    Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
                }
            }
        });
        adapter.setOnItemClickListener(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 网络请求
     */
    private void getResourseList() {
        showLoadingDialog();
        RetrofitClient.getInstance(SchoolApi.class, null).getResourseList(weekId, name, currentPage, String.valueOf(pageSize), Utils.getToken(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResourseListEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // Stepping back only above page 1 keeps currentPage from falling to 0.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        // Both indicators are stopped, because the same request serves refresh and
                        // load-more.
                        easylayout.refreshComplete();
                        easylayout.loadMoreComplete();
                        Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
                        Logger.e("Resourse" + e.toString());
                    }

                    @Override
                    public void onNext(ResourseListEntity resourseListEntity) {
                        if (resourseListEntity.isSuccess()) {
                            showData(resourseListEntity.getEntity());
                        } else {
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            easylayout.refreshComplete();
                            easylayout.loadMoreComplete();
                            Toast.makeText(mContext, resourseListEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 刷新数据
     */
    private void showData(ResourseListEntity.EntityBean entity) {
        easylayout.refreshComplete();
        easylayout.loadMoreComplete();
        tvTitle.setText(entity.getName());
        // The page's last flag turns load-more off, so scrolling never asks for a page past the
        // end.
        if (entity.getPage().isLast()) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }
        // An empty page shows a no-data toast and leaves the current items in place.
        if (entity.getCourseList().size() > 0) {
            adapter.addData(entity.getCourseList());
        } else {
            Toast.makeText(mContext, "没有数据!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any stored membership value other than "no" counts as a member. With nothing stored, the
        // default "no" applies and the activation dialog appears instead.
        if (!TextUtils.equals(SPUtil.getStringExtra(mContext,"user_hasmember","no"),"no")) {
            Intent intent = new Intent(mContext, ResourseInfoActivity.class);
            // Opens the detail screen with the course id of the tapped item.
            intent.putExtra("courseId", courseList.get(position).getCourseId());
            startActivity(intent);
        }else {
            DialogUtil.showSingleButtonDialog(mContext,null,"激活会员",
                    "确定",null);
        }
    }
}
