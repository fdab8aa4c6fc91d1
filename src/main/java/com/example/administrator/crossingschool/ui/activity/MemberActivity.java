/*
 * Hosts two fragments in a ViewPager, paying online at page 0 and card activation at page 1, and
 * gives both of them the same "TYPE" value that startCalling put in the launching intent. The tab
 * labels and the pager stay in step in both directions. A click on a label restyles it and moves
 * the pager. A swipe reaches onPageSelected, which restyles the labels. lastText holds the label
 * that is currently highlighted and is shared by both paths; selectTextView needs it to be
 * non-null.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.ui.adapter.SchoolAdapter;
import com.example.administrator.crossingschool.ui.fragment.FragmentCardActivate;
import com.example.administrator.crossingschool.ui.fragment.FragmentPayOnline;
import com.example.administrator.crossingschool.util.levelUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pay_online)
    TextView tvPayOnline;
    @BindView(R.id.tv_card_activate)
    TextView tvCardActivate;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    private List<Fragment> fragmentList;
    private String type;
    private TextView lastText;

    /**
     * Puts the given type under the key "TYPE", which initData reads back. Any string is accepted,
     * but only "recharge" changes the title and labels.
     */
    public static void startCalling(Context context, String type) {
        Intent intent = new Intent(context, MemberActivity .class);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_member;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        tvTitle.setText("成为会员");
        // The pay-online label counts as selected from the start, so selectTextView always has
        // a non-null previous label to restyle.
        lastText =tvPayOnline;
    }

    @Override
    protected void initData() {
        // This is null if the activity was started without the extra. TextUtils.equals accepts
        // null, so the default labels stay and both fragments receive a null TYPE.
        type = getIntent().getStringExtra("TYPE");
        fragmentList = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", type);
        if(TextUtils.equals(type,"recharge")) {

            // For example, type "recharge" with levelUtil.live false gives the title "获取学分" and
            // the label "兑换学分".
            String title = levelUtil.live ? "U宝石" :"学分";
            tvTitle.setText("获取"+ title);
            tvCardActivate.setText("兑换"+ title);
        }

            // The order of adding fixes the page indexes: pay online is 0 and card activate is 1.
            // The setCurrentItem calls in onViewClicked and the cases in onPageSelected rely on
            // these indexes.
            FragmentPayOnline fragmentPayOnline = FragmentPayOnline.newInstance();
            fragmentPayOnline.setArguments(bundle);
            fragmentList.add(fragmentPayOnline);
            FragmentCardActivate fragmentCardActivate = FragmentCardActivate.newInstance();
            fragmentCardActivate.setArguments(bundle);
            fragmentList.add(fragmentCardActivate);
        vpContent.setAdapter(new SchoolAdapter(getSupportFragmentManager(), fragmentList));
        // With this listener registered, swipes restyle the labels just as clicks do.
        vpContent.addOnPageChangeListener(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_card_activate ,R.id.tv_pay_online})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_card_activate:
                // The label is restyled before the page changes. The resulting onPageSelected then
                // calls selectTextView with the same label, which does nothing because lastText
                // already equals it.
                selectTextView(tvCardActivate);
                vpContent.setCurrentItem(1);
                break;
            case R.id.tv_pay_online:
                selectTextView(tvPayOnline);
                vpContent.setCurrentItem(0);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only the two pages the adapter holds are handled; any other position leaves the labels
        // unchanged.
        switch (position) {
            case 0:
                selectTextView(tvPayOnline);
                break;
            case 1:
                selectTextView(tvCardActivate);
                break;

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Enlarges the chosen label to 20sp in color343961 and returns the previous one to 15sp in
     * color999. Choosing the label that is already selected changes nothing, so repeated events
     * are harmless.
     */
    private void selectTextView(TextView currentTextView) {
        if (lastText != currentTextView) {
            currentTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color343961));
            currentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            lastText.setTextColor(ContextCompat.getColor(mContext, R.color.color999));
            lastText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            lastText = currentTextView;
        }
    }
}
