/*
 * Shows one course theme. It reads the user's level and ID from stored preferences, and the theme
 * ID and member type from the launching intent. When a network is available it asks the presenter
 * for the theme's week list. When showData receives the result, it loads the theme logo and fills
 * a two-tab pager with a catalog page and a detail page. init must run before initData, because
 * the request uses the values init reads. initData must run before showData, because showData
 * appends to the list that initData creates.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.contract.WeekListContract;
import com.example.administrator.crossingschool.entity.WeekListEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.presenter.WeekListPresenter;
import com.example.administrator.crossingschool.ui.adapter.MyFragmentPagerAdapter;
import com.example.administrator.crossingschool.ui.fragment.FragmentCatalog;
import com.example.administrator.crossingschool.ui.fragment.FragmentCourseDetial;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class WeekListActivity extends BaseActivity<WeekListPresenter> implements WeekListContract.WeekViewInter<WeekListEntity.EntityBean> {

    @BindView(R.id.iv_course_img)
    ImageView ivCourseImg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tl_title)
    TabLayout tlTitle;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Tab titles: two entries in a fixed order, catalog then detail, matching the order in which
     * showData adds the fragments.
     */
    private List<String> titles;
    private List<BaseFragment> fragmentList;
    private int themeId;
    private int level;
    private int userId;
    private String memberType;
    private List<WeekListEntity.EntityBean.CourseWeekDtoListBean> courseWeekDtoList;

    @Override
    protected WeekListPresenter initPresenter() {
        return new WeekListPresenter<>(this);
    }

    @Override
    protected void init() {
        // A missing preference or extra falls back to 0, which is sent to the server as the string
        // "0". memberType stays null when the intent does not carry it.
        level = SPUtil.getIntExtra(mContext, "user_level", 0);
        userId = SPUtil.getIntExtra(mContext, "user_id", 0);
        Intent intent = getIntent();
        themeId = intent.getIntExtra("themeId", 0);
        memberType = intent.getStringExtra("memberType");

    }

    @Override
    protected void initData() {
        titles = new ArrayList<>();
        titles.add("目录");
        titles.add("详情");
        fragmentList = new ArrayList<>();
        Log.e("TAG", "initData: userId==" + userId + "  themeId==" + themeId + "  level==" + level+"  memberType=="+memberType);

        // With no network, no request is made. showData then never runs, and the pager is left
        // without an adapter.
        if (Utils.isNetworkAvailable(mContext)) {
            presenter.getWeekListInfo(String.valueOf(userId), String.valueOf(themeId), String.valueOf(level),memberType);
        } else {
            Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showData(WeekListEntity.EntityBean entity) {
        // The logo path from the entity is appended to a fixed host prefix, and the loading
        // drawable is shown until the image arrives.
        GlideImageLoader.loadImage(this, ivCourseImg, R.drawable.loading, "http://media.example" + entity.getCourseTheme().getLogoUrl());

        FragmentCatalog fragmentCatalog = FragmentCatalog.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("themeId", themeId);
        // The whole entity goes to the catalog page, so it must be Serializable. The detail page
        // receives only the theme's text.
        bundle.putSerializable("catalog", entity);
        fragmentCatalog.setArguments(bundle);
        // Each call appends two fragments to the list created in initData. The list is not reset
        // here.
        fragmentList.add(fragmentCatalog);
        FragmentCourseDetial courseDetial = FragmentCourseDetial.newInstance();
        Bundle bundle1 = new Bundle();
        bundle1.putString("detail", entity.getCourseTheme().getContext());
        courseDetial.setArguments(bundle1);
        fragmentList.add(courseDetial);

        if (fragmentList.size() == 0 || fragmentList == null) {
            return;
        }
        // The adapter receives titles and fragments, both built in the same order, so index 0 is
        // the catalog and index 1 is the detail.
        vpContent.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), titles, fragmentList));

        // The tabs take their labels and their selection from the pager, so the adapter has to be
        // set first.
        tlTitle.setupWithViewPager(vpContent);
        Utils.setIndicator(tlTitle, 40, 40);

    }


    @Override
    protected int getContentView() {
        return R.layout.activity_week_list;
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
