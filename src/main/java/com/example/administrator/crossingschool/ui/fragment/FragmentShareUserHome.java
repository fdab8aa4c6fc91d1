/*
 * Shows one user's profile header plus three tabbed lists of that user's feeds. initData takes the
 * user id from the arguments and calls requestDataBy, which asks the presenter for the profile.
 * The presenter calls back fillData to fill the header and setupPager to build three
 * FragmentFeedsList pages, of types 1, 2 and 3, inside a ViewPager linked to a TabLayout.
 * setupPager creates the pages using mUserId, so that field must already be set by requestDataBy.
 * Visibility changes are passed on to the first child page.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.BaseApplication;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.contract.ShareUserHomeContract;
import com.example.administrator.crossingschool.entity.FeedsSelfEntity;
import com.example.administrator.crossingschool.entity.FeedsSelfNumEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.presenter.ShareUserHomePresenter;
import com.example.administrator.crossingschool.ui.adapter.SimpleStatePagerAdapter;
import com.example.administrator.crossingschool.ui.weight.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FragmentShareUserHome extends BaseFragment<ShareUserHomePresenter> implements
        ShareUserHomeContract.ShareUserHomeView
{


    /**
     * These point at the pages built by the latest setupPager call.
     */
    private FragmentFeedsList mSelfFragment, mLikeFragment, mHistoryFragment;

    @BindView(R.id.mine_header)
    CircleImageView mUserAvatarView;

    @BindView(R.id.mine_name)
    TextView mineName;

    @BindView(R.id.tv_level)
    TextView tvLevel;

    @BindView(R.id.school_tv)
    TextView schoolTv;


    @BindView(R.id.watch_number_tv)
    TextView watchNumberTv;
    @BindView(R.id.like_number_tv)
    TextView likeNumberTv;

    /**
     * The pager's page list and tab titles, always replaced together and kept in the same order.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;

    @BindView(R.id.tablayout)
    TabLayout mTablayout;

    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;

    public static FragmentShareUserHome newInstance(String userId)
    {
        Bundle args = new Bundle();
        // initData reads this same "user_id_extra" key back.
        args.putString("user_id_extra", userId);

        FragmentShareUserHome fragment = new FragmentShareUserHome();
        fragment.setArguments(args);
        return fragment;
    }

    private String mUserId;

    @Override
    protected ShareUserHomePresenter initPresenter()
    {
        return new ShareUserHomePresenter(this);
    }

    @Override
    protected void initView()
    {
        Log.e("TAG", "initialize: 视频 --- 分享首页 " );
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Forward the visibility to the first child page once it has been attached
        BaseApplication.handler.postDelayed(() -> {
            List<Fragment> childFragments = getChildFragmentManager().getFragments();
            if (!childFragments.isEmpty())
            {
                Fragment baseFragment = childFragments.get(0);
                baseFragment.setUserVisibleHint(isVisibleToUser);
            }
        }, 200);

    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        // A missing id becomes "", which requestDataBy does not skip, so a request is still sent.
        requestDataBy(getArguments().getString("user_id_extra", ""));
    }

    @OnClick(R.id.back_img)
    public void onBackClick(View view)
    {
        getActivity().onBackPressed();
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.fragment_share_user_home;
    }

    public void requestDataBy(String userId)
    {
        // The request is skipped only when the same non-empty id is already loaded. For example,
        // with mUserId "12", calling with "12" returns here, while calling with "13" stores the
        // new id and sends a request.
        if (!TextUtils.isEmpty(mUserId) && mUserId.equals(userId)) return;

        mUserId = userId;

        presenter.requestUserHome(mUserId);
    }


    @Override
    public void fillData(FeedsSelfEntity entity, boolean loadMore)
    {
        // userInfo is dereferenced without a check. head_2 is the placeholder image shown while
        // the avatar loads or when it fails.
        GlideImageLoader.loadImage(mContext, mUserAvatarView, R.drawable.head_2,  entity.userInfo.avatar);
        tvLevelName.setText(entity.userInfo.gradeName);
        userNameTv.setText(String.format("%1$s的作品",entity.userInfo.englishName));
        mineName.setText(entity.userInfo.name);
        tvLevel.setText(entity.userInfo.englishName);
        // The school name and class name appear on one line, separated by three spaces.
        schoolTv.setText(entity.userInfo.schoolName+"   "+entity.userInfo.className);

        // The counts go straight into the format, so a watchNum of 5 is shown as "5 浏览".
        watchNumberTv.setText(String.format("%1$s 浏览",entity.userInfo.watchNum));
        likeNumberTv.setText(String.format("%1$s 获赞",entity.userInfo.likeNum));
    }

    @Override
    public void setupPager(FeedsSelfNumEntity entity)
    {
        // The old lists are cleared before new ones are built, so a repeat setupPager call never
        // mixes old pages with new ones.
        if (mFragments != null)
        {
            mFragments.clear();
            mFragments = null;
        }

        if (mTitles != null)
        {
            mTitles.clear();
            mTitles = null;
        }

        mFragments = new ArrayList<>(3);
        mTitles = new ArrayList<>(3);

        // Each tab title adds its count to a fixed word; for example, a selfNum of 4 gives "作品4".
        // The order of titles must match the order of the fragments added below.
        mTitles.add(String.format("作品%1$s", entity.selfNum));
        // The assignment inside add keeps a direct field reference to each page next to its place
        // in the list.
        mFragments.add(mSelfFragment = FragmentFeedsList.newInstance(1, mUserId));

        mTitles.add(String.format("喜欢%1$s", entity.likeNum));
        mFragments.add(mLikeFragment = FragmentFeedsList.newInstance(2, mUserId));

        mTitles.add(String.format("历史%1$s", entity.historyNum));
        mFragments.add(mHistoryFragment = FragmentFeedsList.newInstance(3, mUserId));

        SimpleStatePagerAdapter pagerAdapter = new SimpleStatePagerAdapter(getChildFragmentManager
                (), mFragments, mTitles);

        mViewpager.setAdapter(pagerAdapter);

        mTablayout.setupWithViewPager(mViewpager);
        // With a limit of 3, every page stays created while the user switches tabs, so no list is
        // rebuilt.
        mViewpager.setOffscreenPageLimit(mFragments.size());
    }

    @Override
    public void showMessage(String message)
    {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }
}
