/*
 * Shows a community ranking screen with three tabs, each a FragmentShareRanking page in a
 * ViewPager, under a title chosen by the ranking period in the launch intent. startCalling stores
 * the period as an extra. init reads it back, builds the three fragments with that period and page
 * numbers 1 to 3, and attaches them through SchoolAdapter. The three indicator TextViews and the
 * pager stay in step both ways: a tap styles the text and moves the pager, and a swipe reaches
 * selectTextView through the page listener. lastText holds the highlighted indicator and starts on
 * the first one.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.ui.adapter.SchoolAdapter;
import com.example.administrator.crossingschool.ui.fragment.FragmentShareRanking;
import com.example.administrator.crossingschool.util.SPUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ShareRankingActivity extends BaseActivity {
    /**
     * Period codes passed through the intent extra. In the title, any value other than TOTAL or
     * MONTH is treated as weekly.
     */
    public static final int TOTAL_RANKING = 1;
    public static final int MONTH_RANKING = 2;
    public static final int WEEK_RANKING = 3;
    private static final String RANKING_TYPE = "ranking_type";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_works_ranking)
    TextView tvWorksRanking;
    @BindView(R.id.tv_watch_ranking)
    TextView tvWatchRanking;
    @BindView(R.id.tv_praise_ranking)
    TextView tvPraiseRanking;
    @BindView(R.id.vp_integral_ranking)
    ViewPager vpIntegralRanking;
    @BindView(R.id.ll_zong)
    LinearLayout llZong;
    private FragmentShareRanking monthRankingFragment, seasonRankingFragment, totalRankingFragment;
    private TextView lastText;
    private List<Fragment> fragmentListView = new ArrayList<>();
    private int userId;

    private int randType = TOTAL_RANKING;

    /**
     * Callers are expected to pass one of the period constants; init reads it back under
     * RANKING_TYPE.
     */
    public static void startCalling(Context context, @RankingType int rankingType) {
        Intent intent = new Intent(context, ShareRankingActivity.class);
        intent.putExtra(RANKING_TYPE, rankingType);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected void init() {
        // Falls back to TOTAL_RANKING when the intent carries no extra.
        randType = getIntent().getIntExtra(RANKING_TYPE, TOTAL_RANKING);
        userId = SPUtil.getIntExtra(this, "user_id", 0);
        // Matches the pager's first page, position 0, so the first selectTextView call has a
        // previous indicator to restore.
        lastText = tvWorksRanking;
        // Picks the period character for the title. For example, MONTH_RANKING (2) gives the month
        // form, while 3 or any unknown value falls through to the week form.
        tvTitle.setText(String.format("社区动态%1$s榜", randType == TOTAL_RANKING ? "总" : randType == MONTH_RANKING ? "月" : "周"));
        // Each fragment gets the same period and its own page number. List order sets the pager
        // position, 0 to 2, which matches the indicator order in the click and page handlers.
        monthRankingFragment = FragmentShareRanking.newInstance(randType, 1);
        seasonRankingFragment = FragmentShareRanking.newInstance(randType, 2);
        totalRankingFragment = FragmentShareRanking.newInstance(randType, 3);
        fragmentListView.add(monthRankingFragment);
        fragmentListView.add(seasonRankingFragment);
        fragmentListView.add(totalRankingFragment);

        // A limit of 3 keeps all three pages alive, so swiping between tabs does not destroy and
        // rebuild any of them.
        vpIntegralRanking.setOffscreenPageLimit(fragmentListView.size());
        SchoolAdapter schoolAdapter = new SchoolAdapter(getSupportFragmentManager(), fragmentListView);
        vpIntegralRanking.setAdapter(schoolAdapter);
        vpIntegralRanking.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    @OnClick({R.id.tv_works_ranking, R.id.tv_watch_ranking, R.id.tv_praise_ranking})
    public void onIndicatorClick(View view) {
        switch (view.getId()) {
            case R.id.tv_works_ranking:
                selectTextView(tvWorksRanking);
                // When the page changes, setCurrentItem also fires onPageSelected, which calls
                // selectTextView again. The lastText check makes that second call do nothing.
                vpIntegralRanking.setCurrentItem(0);
                break;
            case R.id.tv_watch_ranking:
                selectTextView(tvWatchRanking);
                vpIntegralRanking.setCurrentItem(1);
                break;
            case R.id.tv_praise_ranking:
                selectTextView(tvPraiseRanking);
                vpIntegralRanking.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        finish();
    }


    /**
     * 选择切换TextView
     */
    private void selectTextView(TextView textView) {
        // Does nothing when the same indicator is chosen again, so its style is not reset.
        // Otherwise it enlarges the new one to 20sp in color343961, returns the previous one to
        // 15sp in color999, and then records the new one.
        if (lastText != textView) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color343961));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            lastText.setTextColor(ContextCompat.getColor(mContext, R.color.color999));
            lastText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            lastText = textView;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.share_ranking_activity;
    }

    /**
     * ViewPager切换监听方法
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Positions other than 0 to 2 are ignored; the adapter holds exactly three pages.
            switch (position) {
                case 0:
                    selectTextView(tvWorksRanking);
                    break;
                case 1:
                    selectTextView(tvWatchRanking);
                    break;
                case 2:
                    selectTextView(tvPraiseRanking);
                    break;
            }
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RankingType {

    }
}
