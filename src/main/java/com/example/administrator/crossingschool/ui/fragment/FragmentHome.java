/*
 * Drives the home tab. On setup it reads the stored user id and membership flags and asks the
 * presenter for banner and home data. The presenter calls back showBannerData and showHomeData,
 * which fill the carousel, the user summary card and the RecyclerView adapter. Pull-to-refresh
 * repeats the same two requests, and showHomeData stops the refresh spinner. Banner taps and two
 * text buttons open other activities or call methods of the host, which the code casts to
 * MainActivity. bannerList is shared between showBannerData and OnBannerClick, and four quick taps
 * on the avatar stop and send a log.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.Utils.TeamUtil;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.contract.HomeContract;
import com.example.administrator.crossingschool.entity.BannerEntity;
import com.example.administrator.crossingschool.entity.HomeEntity;
import com.example.administrator.crossingschool.my.ZegoLogHelper;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.net.imageloder.MyImageLoader;
import com.example.administrator.crossingschool.presenter.HomePresenter;
import com.example.administrator.crossingschool.ui.activity.GoodsInfoActivity;
import com.example.administrator.crossingschool.ui.activity.MainActivity;
import com.example.administrator.crossingschool.ui.activity.MemberActivity;
import com.example.administrator.crossingschool.ui.activity.PreViewCourseActivity;
import com.example.administrator.crossingschool.ui.activity.ResourseInfoActivity;
import com.example.administrator.crossingschool.ui.activity.TutorialActivity;
import com.example.administrator.crossingschool.ui.adapter.HomeAdapter;
import com.example.administrator.crossingschool.ui.weight.CircleImageView;
import com.example.administrator.crossingschool.util.EventBusMsg;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.util.levelUtil;
import com.example.administrator.crossingschool.view.FullyLinearLayoutManager;
import com.yhao.floatwindow.FloatWindow;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragmentHome extends BaseFragment<HomePresenter> implements HomeContract.HomeViewInter, OnBannerListener {

    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_user_image)
    CircleImageView ivUserImage;
    @BindView(R.id.tv_user_level)
    TextView tvUserLevel;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_title)
    TextView tvUserTitle;
    @BindView(R.id.tv_intergral_num)
    TextView tvIntergralNum;
    @BindView(R.id.tv_lesson_num)
    TextView tvLessonNum;
    @BindView(R.id.tv_buxi)
    TextView tvBuxi;
    @BindView(R.id.tv_buxi_count)
    TextView tvBuxiCount;
    @BindView(R.id.rl_user_info)
    LinearLayout rlUserInfo;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.tv_join_member)
    TextView tv_join_member;

    @BindView(R.id.team_img)
    ImageView teamImg;

    @BindView(R.id.tv_number_one)
    TextView tv_number_one;


    /**
     * Created once in initData; later each home response only calls setData on it.
     */
    private HomeAdapter adapter;
    /**
     * Kept from the latest banner response so OnBannerClick can map a carousel position back to
     * its entry; index i here matches index i in images.
     */
    private List<BannerEntity.EntityBean> bannerList;
    private List<String> images;


    /**
     * Membership flags read in initData with a default of "no" and sent again with every home
     * request, including refreshes.
     */
    private String ukMember;
    private String hasMember;

    public static FragmentHome newInstance() {
        return new FragmentHome();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected HomePresenter initPresenter() {
        // The presenter gets this fragment as its view, so the show and loading methods below are
        // its callbacks.
        return new HomePresenter(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        //使无法滚动的textview 可以滚动，

        tvUserTitle.setSelected(true);
        tvUserName.setSelected(true);


    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // When nothing is stored, these defaults are used: 0 for the id and "no" for both flags.
        userId = SPUtil.getIntExtra(mContext, "user_id", 0);
        ukMember = SPUtil.getStringExtra(mContext, "user_ukmember", "no");
        hasMember = SPUtil.getStringExtra(mContext, "user_hasmember", "no");

        boolean  live=levelUtil.live;

        easylayout.refreshComplete();
        rvContent.setLayoutManager(new FullyLinearLayoutManager(mContext));
        adapter = new HomeAdapter(mContext);
        rvContent.setAdapter(adapter);
        // With no connection nothing is requested and only a toast is shown, so the card and list
        // stay empty until a refresh succeeds.
        if (Utils.isNetworkAvailable(mContext)) {
            presenter.getBannerData(27, userId);
            presenter.getHomeData(userId, ukMember,hasMember);
        } else {
            Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }


        // Only pull-to-refresh is used; load-more is turned off, which is why onLoadMore is empty.
        easylayout.setLoadMoreModel(LoadModel.NONE);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                if (Utils.isNetworkAvailable(mContext)) {
                    presenter.getBannerData(27, userId);
                    presenter.getHomeData(userId, ukMember,hasMember);
                } else {
                    // No request goes out on this path, so no showHomeData call will arrive to
                    // stop the spinner; it has to be stopped here.
                    easylayout.refreshComplete();
                    Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }


    @Override
    public void showBannerData(BannerEntity entity) {
        // A new list for each response keeps images from an earlier refresh out of the carousel; a
        // null or empty entity list starts the banner with no images.
        images = new ArrayList<>();
        bannerList = entity.getEntity();
        if (bannerList != null && bannerList.size() > 0) {
            for (int i = 0; i < bannerList.size(); i++) {
                // Image paths in the response are relative and get a fixed host prefix; keeping
                // the loop index aligned with bannerList is what OnBannerClick relies on.
                images.add("http://media.example" + bannerList.get(i).getImagesUrl());
            }
        }

        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new MyImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置点击事件
        banner.setOnBannerListener(this);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

    }

    @Override
    public void showHomeData(HomeEntity.EntityBean bean) {
        // Stops the spinner started by a pull in onRefreshing.
        easylayout.refreshComplete();
        adapter.setData(bean);


        Log.e("TAG", bean.toString());
        HomeEntity.EntityBean.UserInfoBean userInfo = bean.getUserInfo();
        GlideImageLoader.loadImage(mContext, ivUserImage, R.drawable.head_2, "http://media.example" + userInfo.getImgUrl());
        // TextUtils.isEmpty treats null as empty, so a missing level shows "lv0".
        if (TextUtils.isEmpty(userInfo.getUserAchLevel())) {
            tvUserLevel.setText("lv0");
        } else {
            tvUserLevel.setText(userInfo.getUserAchLevel());
        }
        tvUserName.setText(userInfo.getUserName());
        tvUserTitle.setText(userInfo.getAchievementName());
        // Concatenating with "" turns the number into text, so setText shows it as characters
        // rather than taking an int as a resource id.
        tvIntergralNum.setText("" + bean.getTotalHours());
        tvLessonNum.setText(userInfo.getCompleteNumber() + "");
        // The remediation count is shown only when positive; zero hides it with GONE, so it takes
        // no layout space.
        if (userInfo.getRemediationNumber() > 0) {
            tvBuxiCount.setVisibility(View.VISIBLE);
            tvBuxiCount.setText(userInfo.getRemediationNumber() + "");
        } else {
            tvBuxiCount.setVisibility(View.GONE);
        }
        // Requires the host activity to be MainActivity. The honor flag updates the activity badge
        // and is also posted on EventBus so other subscribers can react.
        if (bean.isHasAch()) {
            ((MainActivity) mContext).addNews();
            EventBus.getDefault().post(new EventBusMsg("new_honor_add", ""));
        } else {
            ((MainActivity) mContext).clearNews();
            EventBus.getDefault().post(new EventBusMsg("new_honor_clear", ""));
        }


        // A null or empty faction hides the team badge. Otherwise only "blue" and "red" show a
        // badge, and any other value hides it.
        if (userInfo.getFaction() == null || userInfo.getFaction().isEmpty()) {
            teamImg.setVisibility(View.GONE);
        } else {
            // Stored for any non-empty faction, even one that gets no badge below.
            TeamUtil.setUserTeam(userInfo.getFaction());
            if (userInfo.getFaction().equals("blue")) {
                teamImg.setVisibility(View.VISIBLE);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.blue_team);
                teamImg.setImageDrawable(drawable);
            } else if (userInfo.getFaction().equals("red")) {
                teamImg.setVisibility(View.VISIBLE);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.red_team);
                teamImg.setImageDrawable(drawable);
            } else {
                teamImg.setVisibility(View.GONE);
            }
        }




        // Set again on every home response; each call replaces the previous listener, so a tap is
        // still counted once.
        ivUserImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                continuousClick(4, DURATION);
            }
        });

    }


    /**
     * easylayout is set to null when the views are unbound, so this null check lets the method be
     * called after the view is gone.
     */
    public void refreshComplete() {
        if (easylayout != null) {
            easylayout.refreshComplete();
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // position indexes the list kept by showBannerData.
        BannerEntity.EntityBean bean = bannerList.get(position);
        String sellType = bean.getSellType();
        int  getlIVEType=bean.getlIVEType();
        // An entry with an empty link ignores the tap.
        if (!TextUtils.isEmpty(bean.getLinkAddress())) {
            Intent intent = new Intent();
            // For this type and the final else branch, linkAddress must be a decimal integer,
            // because Integer.valueOf throws NumberFormatException otherwise.
            if (TextUtils.equals(sellType, "resource")) {
                intent.setClass(mContext, ResourseInfoActivity.class);
                intent.putExtra("courseId", Integer.valueOf(bean.getLinkAddress()));
                startActivity(intent);
            } else if (TextUtils.equals(sellType, "LIVE")) {
                // LIVE entries route by type: 0 opens a preview, 3 opens live info, and any other
                // value opens a recorded video, which also receives the type.
                if (getlIVEType==0){
                    Log.e("TAG 直播类型","获取类型1");
                    ((MainActivity) mContext).startPreView(Integer.parseInt(bean.getLinkAddress()),"");
                }else if(getlIVEType==3){
                    Log.e("TAG 直播类型","获取类型2");
                    ((MainActivity) mContext).startLiveInfo(Integer.parseInt(bean.getLinkAddress()));
                }else{
                    Log.e("TAG 直播类型","获取类型3");
                    ((MainActivity) mContext).startRecordVideo(Integer.parseInt(bean.getLinkAddress()),"",getlIVEType);
                }


            } else if (TextUtils.equals(sellType, "advertising")) {
                intent.setClass(mContext, PreViewCourseActivity.class);
                intent.putExtra("linkaddress", bean.getLinkAddress());
                startActivity(intent);
            } else {
                // TextUtils.equals is null-safe, so a null sellType lands here as well.
                intent.setClass(mContext, GoodsInfoActivity.class);
                intent.putExtra("courseId", Integer.valueOf(bean.getLinkAddress()));
                startActivity(intent);
            }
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

    @Override
    public void onHiddenChanged(boolean hidden) {


        // When shown, the floating window is shown again only if one exists and is not already
        // visible. When hidden, all JZ video players are released.
        if (!hidden) {
            //显示的时候
            if (FloatWindow.get() != null && !FloatWindow.get().isShowing()) {
                FloatWindow.get().show();
            }
        } else {
            //隐藏的时候
            JzvdStd.releaseAllVideos();
        }
    }

    @OnClick({R.id.tv_buxi, R.id.tv_join_member})
    public void onViewClicked(View view) {

        // tv_buxi opens TutorialActivity. tv_join_member opens MemberActivity with TYPE set to
        // "member".
        switch (view.getId()) {
            case R.id.tv_buxi:
                Intent intent = new Intent(mContext, TutorialActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.tv_join_member:
                Intent intent2 = new Intent(mContext, MemberActivity.class);
                intent2.putExtra("TYPE", "member");
                mContext.startActivity(intent2);
                break;
        }

    }


    /**
     * Declared down here, but initData sets it before any request reads it.
     */
    private int userId = 0;

    static final int COUNTS = 4;//点击次数
    static final long DURATION = 1000;//规定有效时长
    /**
     * Times of the last COUNTS taps, oldest first; all slots are 0 until COUNTS taps have
     * happened.
     */
    long[] mHits = new long[COUNTS];

    /**
     * Each tap shifts the times one slot left and writes the current uptime last. The action fires
     * when the oldest of the last four taps is no older than DURATION, which uses the constants
     * rather than the parameters.
     */
    private void continuousClick(int count, long time) {
        //每次点击时，数组向前移动一位
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //为数组最后一位赋值
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        // For taps at 100, 300, 600 and 900 ms, mHits is [100, 300, 600, 900], and 100 >= 900 -
        // 1000, so it fires. If the first tap were at -200, it would not.
        if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
            // Clearing the times means another four fresh taps are needed to fire again.
            mHits = new long[COUNTS];


            // Logging is stopped before the log is sent.
            ZegoLogHelper.stop();
            ZegoLogHelper.sendLog(mContext);
            Log.e("发送Log", "11111111111111111111");

        }
    }


}
