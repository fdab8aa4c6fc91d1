/*
 * Shows a swipeable detail page for a list of feeds passed in the intent, optionally followed by a
 * second page with the author's home page. startCalling packs the feed list, the selected
 * position, the feed type, an id and the home-page flag into the intent, and init reads them back
 * to build FragmentFeedsDetail and, when asked, FragmentShareUserHome. When the detail fragment
 * reports a new current feed, both fragments refresh for it. Every page change and every back
 * press stops all Jzvd video players.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.entity.FeedsEntity;
import com.example.administrator.crossingschool.presenter.FeedsDetailPresenter;
import com.example.administrator.crossingschool.ui.adapter.SimplePagerAdapter;
import com.example.administrator.crossingschool.ui.fragment.FragmentFeedsDetail;
import com.example.administrator.crossingschool.ui.fragment.FragmentShareUserHome;
import com.example.administrator.crossingschool.ui.listener.OnFeedLoadDataListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情页面
 */
public class FeedsDetailActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Intent extra keys shared by startCalling and init; both sides must use the same constants.
     */
    public static final String SELECTED_POSITION_EXTRA = "selected_position_extra";
    public static final String FEEDS_EXTRA = "feeds_extra";
    public static final String SHOW_USER_HOME_EXTRA = "show_user_home_extra";
    public static final String FEEDS_TYPE = "feeds_type";
    public static final String FEEDS_INFOID = "feeds_infoid";
    public static final String INDEX_PAGE = "page_index"; //页内index

    //横竖屏
    public static final String NORMAL_TYPE = "transverse";
    public static final String FULLSCREEN_TYPE = "vertical";

    private List<Fragment> mFragments;
    private SimplePagerAdapter mPagerAdapter;
    private FragmentFeedsDetail mFeedDetailFragment;//作品详情
    private FragmentShareUserHome mUserHomeFragment;//用户主页即个人主页
    private String selectType;

    /**
     * entities must hold at least one feed and selectedPosition must be a valid index into it,
     * because init reads the first element and the selected one.
     */
    public static void startCalling(Context activity, int selectedPosition, ArrayList<FeedsEntity> entities, String type, int feedId, boolean showUserHomeFragment) {
        Intent intent = new Intent(activity, FeedsDetailActivity.class);
        intent.putParcelableArrayListExtra(FEEDS_EXTRA, entities);
        intent.putExtra(SELECTED_POSITION_EXTRA, selectedPosition);
        // feedId is stored under FEEDS_INFOID and read back in init into the variable page, which
        // is handed to FragmentFeedsDetail.
        intent.putExtra(FEEDS_INFOID, feedId);
        intent.putExtra(FEEDS_TYPE, type);
        intent.putExtra(SHOW_USER_HOME_EXTRA, showUserHomeFragment);
        activity.startActivity(intent);
    }


    /**
     * No presenter is created for this screen; loading is done through the fragments.
     */
    @Override
    protected FeedsDetailPresenter initPresenter() {
        return null;
    }


    @Override
    protected void init() {
        ArrayList<FeedsEntity> feeds = getIntent().getParcelableArrayListExtra(FEEDS_EXTRA);
        Log.e("TAG", "init: "+feeds.get(0).auditStatus );
        int selectedPosition = getIntent().getIntExtra(SELECTED_POSITION_EXTRA, 0);

        selectType = getIntent().getStringExtra(FEEDS_TYPE);
        int page = getIntent().getIntExtra(FEEDS_INFOID, 0);
        // The home page is shown unless the caller passes false; an intent without the flag also
        // shows it.
        boolean showUserHome = getIntent().getBooleanExtra(SHOW_USER_HOME_EXTRA, true);

        mFragments = new ArrayList<>();
        // The detail fragment is always page 0 and the user home, when present, page 1;
        // onBackPressed relies on this order.
        mFragments.add(mFeedDetailFragment = FragmentFeedsDetail.newInstance(selectedPosition, feeds, selectType, page));
        if (showUserHome) {
            // The home page starts with the author of the feed that was selected at launch.
            mFragments.add(mUserHomeFragment = FragmentShareUserHome.newInstance(feeds.get(selectedPosition).userId));
        }
        mPagerAdapter = new SimplePagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Stopping every video on a page switch keeps a feed video from playing on behind
                // the home page.
                Jzvd.releaseAllVideos();
            }
        });
        // When the detail pager moves to another feed, the detail fragment fetches that feed's
        // remaining data and the home page reloads for the new feed's author, so page 1 keeps
        // matching the visible feed.
        mFeedDetailFragment.setOnFeedSelectedChangeListener((currentPosition, currentModel) -> {
            if (mFeedDetailFragment != null) {
                mFeedDetailFragment.requestLackData(currentModel);
            }
            // mUserHomeFragment stays null when the flag was false, and this check keeps the
            // listener from failing in that case.
            if (mUserHomeFragment != null) {
                mUserHomeFragment.requestDataBy(currentModel.userId);
            }
        });
        // When the detail fragment asks for more data, it reloads from the network using the same
        // feed type given at launch.
        mFeedDetailFragment.setOnLoadListenerData(new OnFeedLoadDataListener() {
            @Override
            public void onLoadData() {
                mFeedDetailFragment.loadNetData(selectType, true);
            }
        });
    }

    /**
     * On the home page, back returns to the detail page instead of closing; on page 0 it closes
     * normally. Videos are released in both cases.
     */
    @Override
    public void onBackPressed() {
        if (mViewPager.getCurrentItem() == 1) {
            mViewPager.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }
        Jzvd.releaseAllVideos();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feeds_detail;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DetailType {
    }

}
