/*
 * Shows one class's weekly report. The visible week starts as the current calendar week, each left
 * or right tap shifts it by seven days, and every shift fetches that class's report for the new
 * date range. The range lives in the two-string array week: getWeek fills it, and getLastWeek and
 * getNextWeek rewrite it in place. counter records how many weeks back from the current one the
 * user is, so the right arrow can be disabled on the current week. getReportData builds a fresh
 * grid from each successful response and hides the grid on empty data or errors. The growth button
 * opens another screen for the stored user.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.ClazzReportEntity;
import com.example.administrator.crossingschool.net.api.ClazzApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.activity.myactivity.GrowthActivity;
import com.example.administrator.crossingschool.ui.adapter.ClazzReportAdapter;
import com.example.administrator.crossingschool.util.DateUtil;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述:班级报告
 */

public class ClazzReportActivity extends BaseActivity {

    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.iv_point_red)
    ImageView ivPointRed;
    @BindView(R.id.tv_clazz_name)
    TextView tvClazzName;
    @BindView(R.id.tv_clazz_info)
    TextView tvClazzInfo;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.btn_growth)
    Button btnGrowth;

    /**
     * Start and end dates of the shown week as "yyyy-MM-dd" strings; index 0 is the start and
     * index 1 the end. Both are sent with the report request and shown in tvDuration joined by
     * "至".
     */
    private String[] week;
    private int userId;
    private int classId;
    private int counter = 0;//判断是否到达本周
    /**
     * Body of the last successful response; it is replaced on every successful fetch and left as
     * it was when a fetch fails.
     */
    private ClazzReportEntity.EntityBean entity;
    /**
     * Rows for the grid; it starts as an empty list and is replaced by the server's list on each
     * success.
     */
    private List<ClazzReportEntity.EntityBean.ReportBean.InfoListBean> infoList;
    private ClazzReportAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_clazz_report;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        ivNotice.setVisibility(View.GONE);
        ivPointRed.setVisibility(View.GONE);
        // The range starts on the current week, so there is no later week to step to yet.
        ivRight.setEnabled(false);
        ivRight.setImageResource(R.drawable.ic_time_right_end);
    }

    @Override
    protected void initData() {
        // Falls back to 0 when no user id is stored, and that value is passed on to the growth
        // screen unchanged.
        userId = SPUtil.getIntExtra(this, "user_id", 0);
        // The class id comes only from the starting intent; without it the report for id 0 is
        // requested.
        classId = getIntent().getIntExtra("classId", 0);
        infoList = new ArrayList<>();
        getWeek();
        tvDuration.setText(week[0] + "至" + week[1]);
        // Only this first load checks connectivity; with no network the date range is shown but no
        // report is fetched.
        if (Utils.isNetworkAvailable(this)) {
            getReportData();
        } else {
            Toast.makeText(this, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    private void getReportData() {
        showLoadingDialog();
        // Runs the request on the IO scheduler and delivers results on the main thread, because
        // the callbacks touch views and show toasts. The token and the current time are sent with
        // each call.
        RetrofitClient.getInstance(ClazzApi.class, null).getReportData(classId, week[0],
                week[1], Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ClazzReportEntity>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is closed in both terminal callbacks, because the observer
                        // receives either onCompleted or onError.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        Logger.e(e.toString());
                        // Hides the grid so the previous week's rows are not left under the new
                        // date range.
                        rvContent.setVisibility(View.INVISIBLE);
                        Toast.makeText(ClazzReportActivity.this, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ClazzReportEntity clazzReportEntity) {
                        if (clazzReportEntity.isSuccess()) {
                            entity = clazzReportEntity.getEntity();
                            infoList = entity.getReport().getInfoList();
                            tvClazzName.setText(entity.getReport().getClassName());
                            tvClazzInfo.setText("已有" + entity.getReport().getClassSizeReality() + "名学生");
                            // An empty list hides the grid instead of building an adapter with no
                            // rows.
                            if (infoList.size() > 0) {
                                rvContent.setVisibility(View.VISIBLE);
                                // One column per info entry plus one more; for example, three
                                // entries give a four-column grid. A new manager and adapter are
                                // built on every successful fetch rather than updating the old
                                // ones.
                                GridLayoutManager manager = new GridLayoutManager(ClazzReportActivity.this, infoList.size() + 1);
                                rvContent.setLayoutManager(manager);
                                adapter = new ClazzReportAdapter(ClazzReportActivity.this,
                                        infoList, entity.getReport().getClassSizeReality());
                                rvContent.setAdapter(adapter);
                            } else {
                                rvContent.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            Log.e("Toast7:","");
                            // A response flagged unsuccessful shows the server's message and
                            // leaves the grid as it was.
                            Toast.makeText(ClazzReportActivity.this, clazzReportEntity.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    }
                });
    }


    @OnClick({R.id.iv_back, R.id.iv_left, R.id.iv_right, R.id.btn_growth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Moves the range one week back, updates the label and then fetches; the label changes
            // even if the request later fails.
            case R.id.iv_left:
                getLastWeek();
                tvDuration.setText(week[0] + "至" + week[1]);
                getReportData();
                break;
            case R.id.iv_right:
                getNextWeek();
                tvDuration.setText(week[0] + "至" + week[1]);
                getReportData();
                break;
            case R.id.btn_growth:
                Intent intent = new Intent(mContext, GrowthActivity.class);
                intent.putExtra("userId",userId);
                startActivity(intent);
                break;
        }
        // Runs after every click, including back and growth. Example: starting at counter 0, one
        // left tap makes it 1 and enables the right arrow; a right tap brings it back to 0 and
        // restores the disabled end icon, so the user cannot step past the current week.
        if (counter > 0) {
            ivRight.setEnabled(true);
            ivRight.setImageResource(R.drawable.ic_time_right);
        } else {
            ivRight.setEnabled(false);
            ivRight.setImageResource(R.drawable.ic_time_right_end);
        }
    }

    /**
     * 获取当前周
     */
    public void getWeek() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        week = new String[2];
        Calendar cal = Calendar.getInstance();
        // Moves to the Sunday of today's calendar week, then to the week's actual maximum day,
        // which for a Gregorian calendar is Saturday. Both days stay in today's week, whose
        // boundaries follow the default locale's first day of the week.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        Date date = cal.getTime();
        Log.e("TAG", "getWeek: " + sdf.format(date)+"  cal.getTime()=="+cal.getTime());
        week[0] = sdf.format(date);
        cal.set(Calendar.DAY_OF_WEEK, cal.getActualMaximum(Calendar.DAY_OF_WEEK));
        week[1] = sdf.format(cal.getTime());
        Log.e("TAG", "getWeek: " + sdf.format(cal.getTime()));

    }

    /**
     * Steps one week back by moving both ends 7 through DateUtil. It also increments counter, so
     * onViewClicked knows the range is now behind the current week.
     */
    public void getLastWeek() {
        counter++;
        Date startDate = DateUtil.StringToDate(week[0]);
        Date endDate = DateUtil.StringToDate(week[1]);
        Date d1 = DateUtil.getDateBefore(startDate, 7);
        Date d2 = DateUtil.getDateBefore(endDate, 7);
        week[0] = DateUtil.DateToString(d1);
        week[1] = DateUtil.DateToString(d2);
    }

    /**
     * Mirror of getLastWeek: both ends move 7 forward and counter drops by one. The right arrow is
     * disabled once counter reaches 0.
     */
    public void getNextWeek() {
        counter--;
        Date startDate = DateUtil.StringToDate(week[0]);
        Date endDate = DateUtil.StringToDate(week[1]);
        Date d1 = DateUtil.getDateAfter(startDate, 7);
        Date d2 = DateUtil.getDateAfter(endDate, 7);
        week[0] = DateUtil.DateToString(d1);
        week[1] = DateUtil.DateToString(d2);
    }

}
