/*
 * Shows one week's course list. It reads the user's level and id from shared preferences and the
 * week, theme and member type from the launching intent, then asks WeekListPresenter for the
 * course list. The presenter calls showLoading and dismissLoading around the request and passes
 * the result to showData, which builds the page. The result becomes a single FragmentCourseCatalog
 * tab inside a ViewPager that the TabLayout mirrors, so titles and fragmentList are read by index
 * together.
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
import com.example.administrator.crossingschool.entity.CourseListEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.presenter.WeekListPresenter;
import com.example.administrator.crossingschool.ui.adapter.MyFragmentPagerAdapter;
import com.example.administrator.crossingschool.ui.fragment.FragmentCourseCatalog;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;

import java.util.ArrayList;

public class CourseListActivity extends BaseActivity<WeekListPresenter> implements WeekListContract.WeekViewInter<CourseListEntity.EntityBean> {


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
     * Tab labels, matched by index with fragmentList; both lists go to the pager adapter.
     */
    private ArrayList<String> titles;
    private ArrayList<BaseFragment> fragmentList;
    /**
     * Request parameters filled in init; missing preference or intent values fall back to 0, and
     * memberType to null.
     */
    private int level;
    private int weekId;
    private String memberType;
    private int userId;
    private int themeId;

    @Override
    protected WeekListPresenter initPresenter() {
        return new WeekListPresenter(this);
    }

    @Override
    protected void init() {
        // Both preference lookups default to 0 when nothing was stored, so without saved values
        // the request carries user id 0 and level 0.
        level = SPUtil.getIntExtra(mContext, "user_level", 0);//当前用户的等级
        userId = SPUtil.getIntExtra(mContext, "user_id", 0);
        Intent intent = getIntent();
        memberType = intent.getStringExtra("memberType");
        weekId = intent.getIntExtra("weekId", 0);
        themeId = intent.getIntExtra("themeId", 0);
        // One title only, matching the single catalog fragment that showData adds.
        titles = new ArrayList<>();
        titles.add("本周课程");
        fragmentList = new ArrayList<>();
        // The request is made only when a network is available; otherwise a toast asks the user to
        // check the network settings and the page stays empty, with no tabs.
        if (Utils.isNetworkAvailable(mContext)) {
            Log.e("TAG", "init: " + "userId=" + userId + "  weekId=" + weekId + "  level=" + level + " memberType=" + memberType + " themeId=" + themeId);
            // The ids and the level are sent as strings, while themeId stays an int.
            presenter.getCourseListInfo(String.valueOf(userId), String.valueOf(weekId), String.valueOf(level), memberType, themeId);
        } else {
            Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    /**
     * Called by the presenter with the loaded week; the header and the pager are built only here,
     * so nothing can be paged before data arrives.
     */
    @Override
    public void showData(CourseListEntity.EntityBean entityBeans) {
        tvName.setText(entityBeans.getCourseWeek().getWeekName());
        // The relative image path from the response is appended to a fixed host prefix, and the
        // loading drawable shows until the image is loaded.
        GlideImageLoader.loadImage(this, ivCourseImg, R.drawable.loading, "http://app.example" + entityBeans.getCourseWeek().getImgUrl());
        FragmentCourseCatalog fragmentPhotosCourseCatalog = FragmentCourseCatalog.newInstance();
        Bundle bundle = new Bundle();
        // The whole entity travels in the fragment arguments as a Serializable, so the catalog
        // fragment reads its data from the bundle rather than from this activity.
        bundle.putSerializable("catalog", entityBeans);
        fragmentPhotosCourseCatalog.setArguments(bundle);
        fragmentList.add(fragmentPhotosCourseCatalog);
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), titles, fragmentList);
        vpContent.setAdapter(myFragmentPagerAdapter);
        // Linking the TabLayout after the adapter is set lets it create its tabs from the
        // adapter's titles.
        tlTitle.setupWithViewPager(vpContent);

        // The indicator is adjusted only after setupWithViewPager has created the tabs.
        Utils.setIndicator(tlTitle, 100, 100);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_week_list;
    }


    /**
     * The back icon closes the page without calling the presenter.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

}
