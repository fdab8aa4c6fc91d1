/*
 * Shows the courses of one specialty for the user's level: a header grid of specialty tabs above a
 * paged list of course rows, with pull-to-refresh and load-more. Loading starts by asking the
 * presenter for the specialty list. showSpecialty then selects the first tab and requests page one
 * of its courses, and showSpecialtyCourse appends each returned page. A tab tap, a refresh and a
 * SELECT_LEVEL broadcast each clear the course rows and reset currPage to 1 before requesting
 * again. A course tap opens a preview, recorded video, replay or live screen in MainActivity
 * according to the course status.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.contract.SpecialtyContract;
import com.example.administrator.crossingschool.entity.SpecialtyCourseEntity;
import com.example.administrator.crossingschool.entity.SpecialtyListEntity;
import com.example.administrator.crossingschool.presenter.SpecialtyCoursePresenter;
import com.example.administrator.crossingschool.ui.activity.MainActivity;
import com.example.administrator.crossingschool.ui.adapter.SpecialtyAdapter;
import com.example.administrator.crossingschool.ui.adapter.SpecialtyListAdapter;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专业
 */
public class FragmentSpecialtyCourse extends BaseFragment<SpecialtyCoursePresenter> implements SpecialtyContract
        .SpecialtyViewInter, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rl_content)
    RecyclerView rlContent;
    private int userId;
    /**
     * Membership type sent with every course-list request; nothing in this class changes it.
     */
    private String memberType = "pt";
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    private SpecialtyAdapter adapter;
    /**
     * 1-based number of the last course page requested; load-more increments it before the
     * request, while refresh, tab change and level change reset it to 1.
     */
    private int currPage = 1;
    private int pageSize = 10;
    private RecyclerView rl_specialty_list;
    /**
     * Specialty tabs shown in the header grid; showSpecialty marks its first entry selected each
     * time a specialty list arrives.
     */
    private List<SpecialtyListEntity.EntityBean> tabList;
    /**
     * Specialty whose courses are listed; sent with every course-list and load-more request.
     */
    private int specialtyId;
    /**
     * Index of the highlighted tab, used to unselect it when another tab is tapped and to ignore
     * repeat taps on the same tab.
     */
    private int lastPosition = 0;
    private SpecialtyListAdapter listAdapter;
    private SpecialtyListEntity specialtyListEntity;
    /**
     * Backing list for the course adapter; it is cleared on refresh, tab change and level change,
     * and onItemChildClick indexes it to find the tapped course.
     */
    private List<SpecialtyCourseEntity.EntityBean.SpecialtyCourseListBean> specialtyCourseList;
    private LevelBroadcast levelBroadcast;
    /**
     * Mirrors onHiddenChanged; the level receiver ignores broadcasts while this is true.
     */
    private boolean hidden;
    /**
     * Level id sent with every request; read from preferences at start and on refresh, or taken
     * from a SELECT_LEVEL broadcast.
     */
    private int levelId;


    public static FragmentSpecialtyCourse newInstance() {
        return new FragmentSpecialtyCourse();
    }


    @Override
    protected SpecialtyCoursePresenter initPresenter() {
        return new SpecialtyCoursePresenter(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_specialty_course;
    }

    @Override
    protected void initView() {
        // Preferences are read here, before initData, so the first request already carries the
        // user and level; missing keys give 0.
        levelId = SPUtil.getIntExtra(mContext, "user_level", 0);
        userId = SPUtil.getIntExtra(mContext, "user_id", 0);
        // Created here because initData hands this list to the course adapter.
        specialtyCourseList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver object is created and registered once, on the first resume. It is
        // unregistered only in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SELECT_LEVEL");
        if (levelBroadcast == null) {
            levelBroadcast = new LevelBroadcast();
            mContext.registerReceiver(levelBroadcast, intentFilter);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        rlContent.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SpecialtyAdapter(R.layout.home_recycle_school_layout, specialtyCourseList);
        rlContent.setAdapter(adapter);

        // Only the specialty list is fetched here; the course list follows from showSpecialty once
        // the tabs are known.
        if (Utils.isNetworkAvailable(mContext)) {
            presenter.getSpecialtyList(String.valueOf(userId), String.valueOf(levelId));
        } else {
            Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                if (Utils.isNetworkAvailable(mContext)) {
                    // The page number is advanced before the request, e.g. after page 1 is shown
                    // the next load-more asks for page 2 with pageSize 10.
                    currPage++;
                    presenter.getSpecialtyCourseList(String.valueOf(userId), String.valueOf(levelId), String
                            .valueOf(specialtyId), memberType, currPage, pageSize);
                } else {
                    // Without network no response will arrive, so the load-more spinner is stopped
                    // here.
                    easylayout.loadMoreComplete();
                    Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRefreshing() {
                if (Utils.isNetworkAvailable(mContext)) {
                    // Old rows are dropped before the new request so the refreshed pages are not
                    // appended after them.
                    if (specialtyCourseList != null) {
                        specialtyCourseList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // Level is re-read from preferences, so a level saved elsewhere takes effect
                    // on refresh.
                    levelId = SPUtil.getIntExtra(mContext,
                            "user_level", 0);
                    currPage = 1;
                    presenter.getSpecialtyList(String.valueOf(userId), String.valueOf(levelId));
                } else {
                    easylayout.refreshComplete();
                    Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    public void refreshComplete() {
        easylayout.refreshComplete();
        easylayout.loadMoreComplete();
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
    public void showSpecialty(SpecialtyListEntity specialtyListEntity) {
        // Kept so onItemClick can map a tapped tab position to its specialty id and move the
        // selected flag.
        this.specialtyListEntity = specialtyListEntity;
        if (tabList == null) {
            tabList = new ArrayList<>();
        }
        // Cleared and refilled in place; on later calls listAdapter is only notified, not rebuilt
        // with a new list.
        tabList.clear();
        tabList.addAll(specialtyListEntity.getEntity());

        // A header view is inflated on every call, but it is attached only when listAdapter is
        // null; otherwise the existing tab adapter is just notified.
        View view = View.inflate(mContext, R.layout.header_specialty, null);
        rl_specialty_list = (RecyclerView) view.findViewById(R.id.rl_specialty_list);
        // More than six specialties use four columns and up to six use three: seven tabs lay out
        // as 4 + 3, six tabs as 3 + 3.
        if (tabList.size() > 6) {
            rl_specialty_list.setLayoutManager(new GridLayoutManager(mContext, 4));
        } else {
            rl_specialty_list.setLayoutManager(new GridLayoutManager(mContext, 3));
        }
        // Requires a non-empty specialty list; the first tab becomes selected and lastPosition is
        // reset to match it.
        tabList.get(0).setSelected(true);
        lastPosition = 0;
        // listAdapter is null on the first call and after a level broadcast removed the header,
        // which is exactly when a header must be added again.
        if (listAdapter == null) {
            listAdapter = new SpecialtyListAdapter(R.layout.item_specialty, tabList);
            rl_specialty_list.setAdapter(listAdapter);
            adapter.addHeaderView(view);
        } else {
            listAdapter.notifyDataSetChanged();
        }
        specialtyId = tabList.get(0).getSpecialtyId();
        // Requests the first specialty's courses with currPage, which each path here that requests
        // the specialty list has left at 1.
        presenter.getSpecialtyCourseList(String.valueOf(userId), String.valueOf(levelId), String.valueOf
                (specialtyId), memberType, currPage, pageSize);
        listAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showSpecialtyCourse(SpecialtyCourseEntity.EntityBean entityBean) {
        // Both indicators are stopped, since this response may answer either a refresh or a
        // load-more.
        easylayout.refreshComplete();
        easylayout.loadMoreComplete();
        // Load-more is switched off on the last page and back on otherwise, so a newly chosen
        // specialty with more pages can page again.
        if (entityBean.getPage().isLast()) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }
        // Appends rather than replaces; callers clear the list first whenever a fresh first page
        // is wanted.
        adapter.addData(entityBean.getSpecialtyCourseList());
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // isStatus picks the screen: 0 opens the preview, 1 and 2 open recorded video with that
        // status passed on, 3 opens live info, and other values do nothing. The host context must
        // be a MainActivity.
        switch (specialtyCourseList.get(position).getIsStatus()) {
            case 0://预告
                Log.e("TAG 直播类型", "预告0");
                ((MainActivity) mContext).startPreView(specialtyCourseList.get(position).getCourseId(),
                        specialtyCourseList.get(position).getCourseName());
                break;
            case 1://录播
                Log.e("TAG 直播类型", "预告1");
                ((MainActivity) mContext).startRecordVideo(specialtyCourseList.get(position).getCourseId(),
                        specialtyCourseList.get(position).getCourseName(), 1);
                break;
            case 2://回放
                Log.e("TAG 直播类型", "预告2");
                ((MainActivity) mContext).startRecordVideo(specialtyCourseList.get(position).getCourseId(),
                        specialtyCourseList.get(position).getCourseName(), 2);
                break;
            case 3://直播
                Log.e("TAG 直播类型", "预告3");
                ((MainActivity) mContext).startLiveInfo(specialtyCourseList.get(position).getCourseId());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the already selected tab does nothing; otherwise courses are cleared and page 1
        // of the tapped specialty is requested.
        if (lastPosition != position) {
            if (specialtyCourseList != null) {
                specialtyCourseList.clear();
                this.adapter.notifyDataSetChanged();
            }

            currPage = 1;
            specialtyId = specialtyListEntity.getEntity().get(position).getSpecialtyId();
            presenter.getSpecialtyCourseList(String.valueOf(userId), String.valueOf(levelId), String.valueOf(specialtyId),
                    memberType, currPage, pageSize);
            // The selected flag moves from the old tab to the new one, then lastPosition records
            // the new index for the next tap.
            specialtyListEntity.getEntity().get(lastPosition).setSelected(false);
            specialtyListEntity.getEntity().get(position).setSelected(true);
            listAdapter.notifyDataSetChanged();
            lastPosition = position;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Recorded for LevelBroadcast, which only reloads while the fragment is visible.
        this.hidden = hidden;
    }

    @Override
    public void onDestroyView() {
        specialtyCourseList.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the receiver exists only once onResume has run.
        if (levelBroadcast != null) {
            mContext.unregisterReceiver(levelBroadcast);
        }
    }

    /**
     * Reloads the specialty tabs for a level chosen elsewhere, delivered as a SELECT_LEVEL
     * broadcast with a "level" int extra (0 if absent).
     */
    class LevelBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Broadcasts arriving while the fragment is hidden are dropped, not replayed later.
            if (!hidden) {
                if (intent.getAction().equals("SELECT_LEVEL")) {

                    if (Utils.isNetworkAvailable(mContext)) {
                        levelId = intent.getIntExtra("level", 0);
                        //刷新课程列表
                        if (specialtyCourseList != null) {
                            specialtyCourseList.clear();
                        }
                        adapter.removeAllHeaderView();
                        // header was removed, so let showSpecialty build and add a new one
                        listAdapter = null;
                        adapter.notifyDataSetChanged();
                        // Tab selection and paging restart at the first tab and page 1, matching
                        // what showSpecialty will select.
                        lastPosition = 0;
                        currPage = 1;
                        presenter.getSpecialtyList(String.valueOf(userId), String.valueOf(levelId));
                    } else {
                        Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }
    }
}
