/*
 * Reads the ranking kind from the "randType" extra, falling back to "credit", and titles the
 * screen with that kind's label. It then builds two FragmentRanking pages, month first and year
 * second, each given the stored user id, its period and the kind as arguments. A
 * SimpleStatePagerAdapter pairs them with the two tab titles, and the TabLayout takes its tabs
 * from the pager.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.ui.adapter.SimpleStatePagerAdapter;
import com.example.administrator.crossingschool.ui.fragment.FragmentRanking;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.levelUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The leaderboard of one kind (extra "randType": complete, interact, signIn, hour or credit), with
 * a monthly and a yearly page.
 */
public class IntegralRankingActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_integral_ranking;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        String randType = getIntent().getStringExtra("randType");
        // The default keeps the switch in title from receiving null, since a switch on a null
        // String throws NullPointerException.
        if (randType == null) randType = "credit";
        ((TextView) findViewById(R.id.tv_title)).setText(title(randType) + "排行榜");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        // Falls back to 0 when no user id has been saved; the fragments receive that 0 unchanged.
        int userId = SPUtil.getIntExtra(this, "user_id", 0);
        List<Fragment> pages = new ArrayList<>();
        // This loop order decides page order, and it must match the title list given to the
        // adapter below: page 0 is "month", page 1 is "year".
        for (String rankingListType : new String[]{"month", "year"}) {
            Bundle args = new Bundle();
            args.putInt("userId", userId);
            args.putString("rankingListType", rankingListType);
            args.putString("randType", randType);
            FragmentRanking page = new FragmentRanking();
            page.setArguments(args);
            pages.add(page);
        }
        ViewPager pager = findViewById(R.id.vp_ranking);
        // Titles are matched to pages by position, so both lists need the same two-entry order.
        pager.setAdapter(new SimpleStatePagerAdapter(getSupportFragmentManager(), pages, Arrays.asList("月度排名", "年度排名")));
        ((TabLayout) findViewById(R.id.tl_ranking)).setupWithViewPager(pager);
    }

    /**
     * Turns a kind into the title prefix. For example, "signIn" gives "签到", so the header reads
     * "签到排行榜".
     */
    private static String title(String randType) {
        switch (randType) {
            case "complete":
                return "完课";
            case "interact":
                return "互动";
            case "signIn":
                return "签到";
            case "hour":
                return "总课时";
            default:
                // Reached for "credit" and for any unrecognised kind; the label then depends on
                // levelUtil.live.
                return levelUtil.live ? "U币" : "学分";
        }
    }
}
