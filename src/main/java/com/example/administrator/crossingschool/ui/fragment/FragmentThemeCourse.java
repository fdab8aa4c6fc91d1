/*
 * Shows theme courses for the user's level and membership type, and opens a theme's week list on
 * tap. initData reads the user and level from preferences and asks the presenter for theme
 * courses. showThemeCourse takes the membership type from the response, highlights the matching
 * toggle and rebuilds the list adapter. The two toggle buttons, pull-to-refresh and a SELECT_LEVEL
 * broadcast each re-request with the current level and memberType, while a theme tap first fetches
 * the week list and opens WeekListActivity only if that call succeeds.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.contract.SchoolContract;
import com.example.administrator.crossingschool.entity.SchoolCourseEntity;
import com.example.administrator.crossingschool.entity.ThemeCourseEntity;
import com.example.administrator.crossingschool.entity.WeekListEntity;
import com.example.administrator.crossingschool.net.api.SchoolApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.presenter.ThemeCoursePresenter;
import com.example.administrator.crossingschool.ui.activity.WeekListActivity;
import com.example.administrator.crossingschool.ui.adapter.SchoolCourseAdapter;
import com.example.administrator.crossingschool.ui.adapter.ThemeCourseAdapter;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.orhanobut.logger.Logger;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 主题课程
 */
public class FragmentThemeCourse extends BaseFragment<ThemeCoursePresenter> implements SchoolContract.SchoolViewInter {


    @BindView(R.id.themeCourseRecycle)
    RecyclerView rlThemeCourse;

    /**
     * Level id sent with requests; from preferences at start and on refresh, or from a
     * SELECT_LEVEL broadcast.
     */
    private int level;
    private int userId;
    private ThemeCourseAdapter adapter;

    private List<SchoolCourseEntity.EntityBean.CourseListBean> themeList;
    private SchoolCourseAdapter courseAdapter;
    /**
     * Empty for the first request; afterwards set by the toggles to "pt" or "uk", or by each
     * response.
     */
    private String memberType = "";
    @BindView(R.id.tv_type_left)
    TextView tvTypeLeft;
    @BindView(R.id.tv_type_right)
    TextView tvTypeRight;
    @BindView(R.id.ll_ukid_type)
    LinearLayout llUkidType;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    private LevelBroadcast levelBroadcast;
    /**
     * Mirrors onHiddenChanged; the receiver ignores broadcasts while this is true.
     */
    private boolean hidden;

    public static FragmentThemeCourse newInstance() {
        return new FragmentThemeCourse();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SELECT_LEVEL");
        // The receiver is registered on every resume; since onPause unregisters it and nulls the
        // field, each resume builds a fresh instance and only one is registered at a time.
        if (levelBroadcast == null) {
            levelBroadcast = new LevelBroadcast();
        }
        mContext.registerReceiver(levelBroadcast, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (levelBroadcast != null) {
            mContext.unregisterReceiver(levelBroadcast);
            levelBroadcast = null;
        }
    }

    @Override
    public void onDestroy() {
        if (mViewBinder != null) {
            mViewBinder.unbind();
        }
        super.onDestroy();
        // Releases a receiver still registered from onResume.
        if (levelBroadcast != null) {
            mContext.unregisterReceiver(levelBroadcast);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_theme_course;
    }

    @Override
    protected ThemeCoursePresenter initPresenter() {
        return new ThemeCoursePresenter(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Level and user come from preferences (0 if unset) before the first request.
        level = SPUtil.getIntExtra(mContext, "user_level", 0);
        userId = SPUtil.getIntExtra(mContext, "user_id", 0);
        rlThemeCourse.setLayoutManager(new LinearLayoutManager(mContext));
        if (Utils.isNetworkAvailable(mContext)) {
            presenter.getThemeCourse(String.valueOf(userId), String.valueOf(level), memberType);
        } else {
            Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
        // Load-more is off and its callback below is empty; each response replaces the whole theme
        // list, so there is no paging.
        easylayout.setLoadMoreModel(LoadModel.NONE);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                // Refresh re-reads the level from preferences and resends the current memberType.
                level = SPUtil.getIntExtra(mContext, "user_level", 0);
                Log.e("TAG", "onRefreshing: level=" + level);
                presenter.getThemeCourse(String.valueOf(userId), String.valueOf(level), memberType);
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

    public void refreshComplete() {
        easylayout.refreshComplete();
    }

    @Override
    public void showThemeCourse(final ThemeCourseEntity.EntityBean entityBean) {
        easylayout.refreshComplete();
        // The response decides the membership type: a reply with "uk" highlights the right button
        // even if the request sent "".
        memberType = entityBean.getMemberType();
        selectButton(memberType);
        // A new adapter is built for each non-null theme list, replacing the previous one; a null
        // list leaves the old rows on screen.
        if (entityBean.getThemeList() != null) {
            adapter = new ThemeCourseAdapter(R.layout.theme_course_layout, entityBean.getThemeList());
            rlThemeCourse.setAdapter(adapter);

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // memberType here is the field as it is at tap time, while entityBean is the
                    // response this adapter was built from.
                    startWeekList(entityBean.getThemeList().get(position).getThemeId(), memberType);

                }
            });
        }
    }

    /**
     * Fetches the theme's week list with token and current time on the io scheduler, handling
     * results on the main thread; the loading dialog is dismissed on completion or error.
     */
    private void startWeekList(final int themeId, final String memberType) {
        showLoadingDialog();
        RetrofitClient.getInstance(SchoolApi.class, null).getWeekList(String.valueOf(userId), String.valueOf
                (themeId), String.valueOf(level), memberType, Utils.getToken(), Utils.getCurTimeLong()).subscribeOn
                (Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new Observer<WeekListEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        Logger.e("fragmenttheme" + e.toString());
                    }

                    @Override
                    public void onNext(WeekListEntity weekListEntity) {
                        // Success opens WeekListActivity with themeId and memberType extras;
                        // failure shows the server's message and stays here.
                        if (weekListEntity.isSuccess()) {
                            Intent intent = new Intent(mContext, WeekListActivity.class);
                            intent.putExtra("themeId", themeId);
                            intent.putExtra("memberType", memberType);
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, weekListEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    class LevelBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // While hidden, SELECT_LEVEL broadcasts are dropped without refreshing.
            if (!hidden) {
                if (intent.getAction().equals("SELECT_LEVEL")) {

                    if (Utils.isNetworkAvailable(mContext)) {
                        // A missing "level" extra gives 0; the current memberType is kept for the
                        // new request.
                        level = intent.getIntExtra("level", 0);
                        //刷新课程列表
                        presenter.getThemeCourse(String.valueOf(userId), String.valueOf(level), memberType);
                    } else {
                        Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }
    }

    @OnClick({R.id.tv_type_left, R.id.tv_type_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type_left:
                // Tapping the already active type does nothing; otherwise the toggle, the field
                // and a new request all switch to "pt".
                if (!TextUtils.equals(memberType, "pt")) {
                    selectButton("pt");
                    this.memberType = "pt";
                    presenter.getThemeCourse(String.valueOf(userId), String.valueOf(level), memberType);
                }
                break;
            case R.id.tv_type_right:
                // Same rule for "uk" on the right button.
                if (!TextUtils.equals(memberType, "uk")) {
                    selectButton("uk");
                    this.memberType = "uk";
                    presenter.getThemeCourse(String.valueOf(userId), String.valueOf(level), memberType);
                }
                break;
        }
    }

    /**
     * "pt" highlights the left button; any other value, including "" or null, highlights the right
     * one.
     */
    private void selectButton(String memberType) {
        if (TextUtils.equals(memberType, "pt")) {
            tvTypeLeft.setTextColor(getResources().getColor(R.color.colorWhite));
            tvTypeLeft.setBackgroundResource(R.drawable.ukid_left_press);
            tvTypeRight.setTextColor(getResources().getColor(R.color.color_33));
            tvTypeRight.setBackgroundResource(R.drawable.ukid_right);
        } else {
            tvTypeLeft.setTextColor(getResources().getColor(R.color.color_33));
            tvTypeLeft.setBackgroundResource(R.drawable.ukid_left);
            tvTypeRight.setTextColor(getResources().getColor(R.color.colorWhite));
            tvTypeRight.setBackgroundResource(R.drawable.ukid_right_press);
        }
    }

}
