/*
 * Builds the mall screen. initData reads the stored user id and sets one tab title whose prefix
 * depends on levelUtil.live. When the network is available it fetches banner and marquee data, and
 * it always places one FragmentMallList for the "scoreStore" sell type in the pager.
 * Pull-to-refresh clears the banner image list and requests the banner, marquee and child list
 * again, the last through refreshData. A banner click maps the clicked position back into
 * bannerList, which works because images is built from bannerList in index order.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.BannerEntity;
import com.example.administrator.crossingschool.entity.MarqueeEntity;
import com.example.administrator.crossingschool.net.api.HomeApi;
import com.example.administrator.crossingschool.net.api.MallApi;
import com.example.administrator.crossingschool.net.imageloder.MyImageLoader;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.activity.GoodsInfoActivity;
import com.example.administrator.crossingschool.ui.adapter.MyFragmentPagerAdapter;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.util.levelUtil;
import com.example.administrator.crossingschool.view.MyViewPager;
import com.orhanobut.logger.Logger;
import com.sunfusheng.marqueeview.MarqueeView;
import com.yhao.floatwindow.FloatWindow;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implementing OnBannerListener lets showBannerData register this fragment itself as the banner's
 * click handler.
 */
public class FragmentMall extends BaseFragment implements OnBannerListener {

    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tl_title)
    TabLayout tlTitle;
    @BindView(R.id.vp_content)
    MyViewPager vpContent;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;

    /**
     * Image URLs for the banner, one per entry of bannerList and in the same order; showBannerData
     * appends to it, so it must be cleared before each reload.
     */
    private List<String> images;
    /**
     * Pager tab titles; it gets exactly one entry, matching the single page in fragmentList.
     */
    private List<String> titles;
    private FragmentMallList fragmentScore;
    private FragmentMallList fragmentUkid;
    private List<BaseFragment> fragmentList;
    /**
     * Latest banner entries from the server; OnBannerClick indexes into it by the clicked
     * position.
     */
    private List<BannerEntity.EntityBean> bannerList;
    /**
     * Read from shared preferences in initData with default 0, then sent with each banner request.
     */
    private int userId;

    public FragmentMall() {
    }

    public static FragmentMall newInstance() {
        return new FragmentMall();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mall;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The tab strip stays hidden even though initViewPager still links it to the pager, which
        // holds one page.
        tlTitle.setVisibility(View.GONE);

        userId = SPUtil.getIntExtra(mContext, "user_id", 0);
        images = new ArrayList<>();
        titles = new ArrayList<>();
        String jifen;
        // The prefix is "U币!" when levelUtil.live is true and "学分!" otherwise, so the single title
        // reads, for example, "学分!商城".
        if (levelUtil.live)
            jifen = "U币!";
        else jifen = "学分!";
        titles.add(jifen + "商城");

        fragmentList = new ArrayList<>();

        // Without connectivity no request starts and only a toast appears, but the pager is still
        // built below so the child list can attempt its own load.
        if (Utils.isNetworkAvailable(mContext)) {
            getBannerData();//轮播图网络请求
            getMarqueeData();
        } else {
            Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }

        initViewPager();

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefreshing() {
                // images is cleared before the new banner request because showBannerData appends;
                // without this each image would appear twice. The child list reloads through the
                // fragmentScore reference set in initViewPager.
                if (Utils.isNetworkAvailable(mContext)) {
                    images.clear();
                    getBannerData();
                    getMarqueeData();
                    fragmentScore.refreshData();
                }else{
                    // No request runs on this path to end the refresh, so the spinner is stopped
                    // here directly.
                    easylayout.refreshComplete();
                    Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Requests the scrolling notice messages with the token and current time. A successful reply
     * makes the marquee visible and starts it on the message list with bottom-in and top-out
     * animations, while an unsuccessful one hides it. Errors leave the marquee as it was.
     */
    private void getMarqueeData() {
        RetrofitClient.getInstance(MallApi.class, null).getMarqueeData(Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarqueeEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MarqueeEntity entity) {
                        if (entity.isSuccess()) {
                            marqueeView.setVisibility(View.VISIBLE);
                            marqueeView.startWithList(entity.getEntity().getMsg());
                            marqueeView.startWithList(entity.getEntity().getMsg(), R.anim.anim_bottom_in, R.anim.anim_top_out);
                        }else
                            marqueeView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Creates the one child page and passes sellType "scoreStore" in its arguments, which
     * FragmentMallList reads in initData. Using getChildFragmentManager makes the page belong to
     * this fragment. fragmentList must already exist when this runs.
     */
    private void initViewPager() {
        fragmentScore = FragmentMallList.newInstance();
        Bundle bundleScore = new Bundle();
        bundleScore.putString("sellType", "scoreStore");
        fragmentScore.setArguments(bundleScore);
        fragmentList.add(fragmentScore);

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), titles, fragmentList);
        vpContent.setAdapter(adapter);
        tlTitle.setupWithViewPager(vpContent);
    }

    //轮播广告数据
    private void getBannerData() {
        // The dialog opened here is closed in onCompleted on success and in onError on failure.
        showLoadingDialog();
        RetrofitClient.getInstance(HomeApi.class, null).getBannerData(
                32, userId, Utils.getToken(), Utils.getCurTimeLong()).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both the error and the reply path end the pull-to-refresh spinner, so a
                        // failed refresh does not leave it spinning.
                        easylayout.refreshComplete();
                        dismissLoadingDialog();
                        Logger.e(e.toString());
                    }

                    @Override
                    public void onNext(BannerEntity entity) {
                        easylayout.refreshComplete();
                        if (entity.isSuccess()) {
                            showBannerData(entity);
                        } else {
                            // An unsuccessful reply is logged and its server message is shown as a
                            // toast; the banner keeps what it already had.
                            Log.e("Toast4:", entity.getMessage());
                            Toast.makeText(mContext, entity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Appends one full image URL per banner entry, then configures the banner with a 3000 ms delay
     * between slides and this fragment as click listener, and starts it. With a null or empty
     * entry list nothing is appended and the banner starts with whatever images holds.
     */
    public void showBannerData(BannerEntity entity) {
        bannerList = entity.getEntity();
        if (bannerList != null && bannerList.size() > 0)
            for (int i = 0; i < bannerList.size(); i++) {
                images.add("http://mall.example" + bannerList.get(i).getImagesUrl());
            }

        banner.setBannerStyle(1);
        banner.setImageLoader(new MyImageLoader());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Default);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(this);
        banner.start();
    }

    /**
     * Only a stored "user_hasmember" value other than the default "no" opens goods details. The
     * clicked entry's link address is parsed as the course id, so "105" becomes courseId 105,
     * while a non-numeric link shows a "no such item" toast. Other users get a dialog prompting
     * them to activate membership.
     */
    @Override
    public void OnBannerClick(int position) {
        if (!TextUtils.equals(SPUtil.getStringExtra(mContext, "user_hasmember", "no"), "no")) {
            Intent intent = new Intent(mContext, GoodsInfoActivity.class);
            try {
                // Any exception here, including NumberFormatException from a non-numeric link,
                // ends in the catch below rather than starting the activity.
                intent.putExtra("courseId", Integer.parseInt(bannerList.get(position).getLinkAddress()));
                startActivity(intent);
            }catch (Exception e){
                Toast.makeText(mContext,"没有此商品",Toast.LENGTH_SHORT).show();
            }
        } else {
            DialogUtil.showSingleButtonDialog(mContext, null,
                    "激活会员", "确定", null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing the fragment again hides the floating window if one exists; hiding the fragment
        // leaves the window untouched.
        if (!hidden && FloatWindow.get() != null) FloatWindow.get().hide();
    }

    @Override
    public void onDestroy() {
        // Releases the view bindings before super.onDestroy; the binder is null-checked first.
        if (mViewBinder != null) {
            mViewBinder.unbind();
        }
        super.onDestroy();
    }
}
