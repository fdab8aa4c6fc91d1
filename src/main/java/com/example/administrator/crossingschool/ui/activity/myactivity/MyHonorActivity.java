/*
 * Shows a user's honor wall: a header with avatar, grade, level, counts and faction badges, above
 * a tab strip and a pager of five honor pages, one per achievement type. init reads the userId
 * extra and builds two parallel lists of tab titles and type keys. It creates one
 * HonorCommonFragment per type, then shows any queued honor dialogs and wires the tabs to the
 * pager. Tab taps and page swipes both keep randType equal to the current page's type, and the
 * right header button passes that type to the ranking screen. The public methods getUserHonor,
 * setHasNewHonor and setNoNewHonor let other code fill the header and toggle a red dot on each
 * tab; hiding the last remaining dot posts a "new_honor_clear" event.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.MyHonorEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.ui.activity.IntegralRankingActivity;
import com.example.administrator.crossingschool.ui.adapter.SchoolAdapter;
import com.example.administrator.crossingschool.ui.fragment.HonorCommonFragment;
import com.example.administrator.crossingschool.ui.weight.CircleImageView;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.EventBusMsg;
import com.example.administrator.crossingschool.util.SPKey;
import com.example.administrator.crossingschool.util.levelUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyHonorActivity extends BaseActivity {
    @BindView(R.id.iv_back_two)
    ImageView ivBackTwo;
    @BindView(R.id.tv_center_two)
    TextView tvCenterTwo;
    @BindView(R.id.tv_right_two)
    TextView tvRightTwo;
    @BindView(R.id.iv_credits_head)
    CircleImageView ivCreditsHead;//头像
    @BindView(R.id.tv_credits_level)
    TextView tvCreditsLevel;//等级
    @BindView(R.id.tv_credits_user_name)
    TextView tvCreditsUserName;//用户名
    @BindView(R.id.tv_credits_sign_in)
    TextView tvCreditsSignIn;//用户出勤课时
    @BindView(R.id.tv_credits_info_rate)
    TextView tvCreditsInfoRate;//答题总数

    @BindView(R.id.tv_credits_info)
    TextView tvCreditsInfo;//签到次数
    @BindView(R.id.tb_credits)
    TabLayout tbCredits;
    @BindView(R.id.vp_credits)
    ViewPager vpCredits;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_credits_accuracy)
    TextView tvCreditsAccuracy;
    @BindView(R.id.team_img)
    ImageView teamImg;
    @BindView(R.id.team_img1)
    ImageView teamImg1;
    /**
     * True while an honor dialog opened by setData is on screen, so that setData cannot stack a
     * second dialog; the dialog's click handler resets it before showing the next one.
     */
    public boolean isShow = false;
    /**
     * titleList, typeList and fragmentList are parallel: index i in each, and tab i, all refer to
     * the same achievement type, and tab positions are turned into types through typeList.
     */
    private volatile List<String> titleList = new ArrayList();
    private volatile List<String> typeList = new ArrayList();
    private volatile List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Starts as "complete", the type of tab 0, so the ranking button sends a valid type before any
     * tab change.
     */
    private String randType = "complete";
    /**
     * Taken from the launching intent and passed to every honor fragment; it is 0 when the extra
     * is absent.
     */
    private int userId;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_credits;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        userId = getIntent().getIntExtra("userId", 0);
        tvCenterTwo.setText("荣誉墙");
        titleList.add("完课");
        titleList.add("互动");
        titleList.add("签到");
        titleList.add("总课时");

        // The fifth tab is titled 学分 unless levelUtil.live is true, in which case it reads U币; its
        // type key stays "credit" either way.
        String tabTitle = "学分";
        if (levelUtil.live) tabTitle = "U币";
        titleList.add(tabTitle);

        typeList.add("complete");//完课
        typeList.add("interact");//互动
        typeList.add("signIn");//签到
        typeList.add("hour");//总课时
        typeList.add("credit");//学分

        // Builds the fragments in typeList order, so fragment i shows type i. Each fragment gets
        // the same userId and its own achType argument.
        for (String typeTitle : typeList) {
            HonorCommonFragment commonFragment = new HonorCommonFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("userId", userId);
            bundle.putString("achType", typeTitle);
            commonFragment.setArguments(bundle);
            fragmentList.add(commonFragment);
        }
        // Starts the dialog queue before the tabs are built; the dialogs do not depend on the
        // pager.
        setData();
        TabViewPage();
    }

    private void TabViewPage() {
        // The tabs are created from the pager's adapter once it is set below, so the custom tab
        // views can only be applied after setAdapter.
        tbCredits.setupWithViewPager(vpCredits);//关联ViewPager
        tbCredits.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.holo_blue_dark));
        // Uses the title count (5) so every honor page stays alive when it is off screen and keeps
        // its loaded data and state.
        vpCredits.setOffscreenPageLimit(titleList.size());//预加载所有页面
        vpCredits.addOnPageChangeListener(new MyOnPageChangeListener());//viewpage滑动监听
        FragmentManager manager = getSupportFragmentManager();
        SchoolAdapter adapter = new SchoolAdapter(manager, fragmentList);
        vpCredits.setAdapter(adapter);
        // Gives each generated tab the custom item layout and a title from titleList, which must
        // be at least as long as the adapter's page count. Only tab 0 starts selected, with white
        // text and its indicator visible, to match the pager's initial page.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tabAt = tbCredits.getTabAt(i);
            tabAt.setCustomView(R.layout.credits_tab_item);
            //初始化第一个为选中
            if (i == 0) {
                tabAt.getCustomView().findViewById(R.id.tv_credits_tab_item).setSelected(true);
                ((TextView) tabAt.getCustomView().findViewById(R.id.tv_credits_tab_item)).setTextColor(ContextCompat.getColor(this, R.color.lp_ppt_white));
                tabAt.getCustomView().findViewById(R.id.iv_credits_tab_item).setVisibility(View.VISIBLE);
            }
            ((TextView) tabAt.getCustomView().findViewById(R.id.tv_credits_tab_item)).setText(isNullOfText(titleList.get(i)));
        }
        // Selecting a tab shows its indicator, turns its text white, records its type in randType
        // and moves the pager. Unselecting a tab hides the indicator and turns the text grey.
        tbCredits.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int position = tab.getPosition();

                randType = typeList.get(position);

                tab.getCustomView().findViewById(R.id.iv_credits_tab_item).setVisibility(View.VISIBLE);
                tab.getCustomView().findViewById(R.id.tv_credits_tab_item).setSelected(true);

                ((TextView) tab.getCustomView().findViewById(R.id.tv_credits_tab_item)).setTextColor(ContextCompat.getColor(MyHonorActivity.this, R.color.lp_ppt_white));
                // Keeps the pager in step when the user taps a tab rather than swiping.
                vpCredits.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.iv_credits_tab_item).setVisibility(View.GONE);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_credits_tab_item)).setTextColor(ContextCompat.getColor(MyHonorActivity.this, R.color.colorc5c5c5));
                tab.getCustomView().findViewById(R.id.tv_credits_tab_item).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 依次弹出新获得的荣誉对话框
     */
    public void setData() {
        // Shows only the head of SPKey.achievementListBeanList. Clicking the dialog removes that
        // entry and calls setData again. With two queued honors A and B: A shows, a click removes
        // A and shows B, a second click removes B, and the empty list stops the chain.
        if (!isShow) {
            if (SPKey.achievementListBeanList.size() > 0) {
                DialogUtil.checkSocketHonorDialog(this, SPKey.achievementListBeanList.get(0), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isShow = false;
                        // Re-checks the size because the shared list may have been emptied
                        // elsewhere while the dialog was open.
                        if (SPKey.achievementListBeanList.size() > 0){
                            SPKey.achievementListBeanList.remove(SPKey.achievementListBeanList.get(0));
                        }
                        setData();
                    }
                });
                // Set only after the dialog was requested; when the list is empty the flag stays
                // false.
                isShow = true;
            }
        }
    }

    /**
     * Keeps randType in step with swipes, which do not go through the tab listener's randType
     * assignment.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            randType = typeList.get(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @OnClick({R.id.iv_back_two, R.id.tv_right_two, R.id.iv_credits_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_two:
                finish();
                break;
            case R.id.tv_right_two:
                Intent intent = new Intent();
                intent.setClass(MyHonorActivity.this, IntegralRankingActivity.class);
                // Sends the type of the page currently shown, so the ranking screen opens for that
                // same achievement type.
                intent.putExtra("randType", randType);
                startActivity(intent);
                break;
            case R.id.iv_credits_head:
                break;
        }
    }

    /**
     * Does nothing for a null user. Text fields that are null become empty strings. Numeric counts
     * are turned into text by concatenation and given a unit suffix; for example, completeHours 12
     * shows "12节". A faction of "blue" or "red" shows both badge images with that team's drawable;
     * any other value, an empty value or null hides both.
     */
    public void getUserHonor(MyHonorEntity.EntityBean.UserBean userBean) {
        if (userBean != null) {
            String imgUrl = "http://media.example" + userBean.getPicImg();
            GlideImageLoader.loadImage(this, ivCreditsHead, imgUrl);
            tvCreditsLevel.setText(isNullOfText(userBean.getGradeName()));
            tvCreditsUserName.setText(isNullOfText(userBean.getDisplayName()));
            tvLevel.setText(isNullOfText(userBean.getLevelName()));
            tvCreditsSignIn.setText(isNullOfText(userBean.getCompleteHours() + "") + "节");
            tvCreditsInfo.setText(isNullOfText(userBean.getSignedNumber() + "") + "次");
            tvCreditsInfoRate.setText(isNullOfText(userBean.getAnswerTotal() + "") + "个");
            tvCreditsAccuracy.setText(isNullOfText(userBean.getAccuracy()));
            if (userBean.getFaction() != null && !userBean.getFaction().isEmpty()) {
                if (userBean.getFaction().equals("blue")) {
                    teamImg.setVisibility(View.VISIBLE);
                    teamImg1.setVisibility(View.VISIBLE);
                    teamImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.blue_team));
                    teamImg1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.blue_team));
                } else if (userBean.getFaction().equals("red")) {
                    teamImg.setVisibility(View.VISIBLE);
                    teamImg1.setVisibility(View.VISIBLE);
                    teamImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.red_team));
                    teamImg1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.red_team));
                } else {
                    teamImg.setVisibility(View.GONE);
                    teamImg1.setVisibility(View.GONE);
                }
            } else {
                teamImg.setVisibility(View.GONE);
                teamImg1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Finds the tab by the position of achType in typeList and shows that tab's red dot.
     */
    public void setHasNewHonor(String achType) {
        int position = typeList.indexOf(achType);
        Log.e("TAG", "setHasNewHonor: position=" + position);
        tbCredits.getTabAt(position).getCustomView().findViewById(R.id.iv_red_point).setVisibility(View.VISIBLE);
    }

    /**
     * Hides the red dot for achType, then posts "new_honor_clear" only if checkTabStatus finds no
     * other visible dot. For example, with dots on "hour" and "credit", clearing "hour" posts
     * nothing and clearing "credit" next posts the event.
     */
    public void setNoNewHonor(String achType) {
        int position = typeList.indexOf(achType);
        Log.e("TAG", "setNoNewHonor: position222=" + position);
        tbCredits.getTabAt(position).getCustomView().findViewById(R.id.iv_red_point).setVisibility(View.GONE);
        if (checkTabStatus()) return;
        EventBus.getDefault().post(new EventBusMsg("new_honor_clear", null));
    }

    /**
     * 遍历Tab查找红点
     */
    public boolean checkTabStatus() {
        // Local flag, separate from the isShow field. It becomes true if any of the
        // typeList.size() tabs still has a visible red dot.
        boolean isShow = false;
        for (int i = 0; i < typeList.size(); i++) {
            int visibility = tbCredits.getTabAt(i).getCustomView().findViewById(R.id.iv_red_point).getVisibility();
            Log.e("TAG", "checkTabStatus666: typeList.size()=" + typeList.size() + "  i=" + i + " visibility=" + visibility);
            if (visibility == View.VISIBLE) {
                isShow = true;
            }
        }
        return isShow;
    }

    /**
     * Turns null into an empty string so that setText never receives null.
     */
    private String isNullOfText(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }

}
