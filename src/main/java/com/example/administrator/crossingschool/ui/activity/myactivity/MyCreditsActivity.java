/*
 * Shows the signed-in user's credit page: a summary block with remaining and total credits and up
 * to four achievement names, above a paged list of credit history records loaded through
 * RetrofitClient. init sets the labels, builds the list and sends the first request. The
 * EasyRefreshLayout callbacks and the "resourse_pay" EventBus message reset or advance currentPage
 * and call getNetData again. A successful reply goes to showData, which appends the page to the
 * adapter and passes the entity to setRecycleData for the summary. The fields currentPage,
 * totalPager and type carry paging state from a request to its reply, so type must be set before
 * each getNetData call.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.contract.MyCreditsContract;
import com.example.administrator.crossingschool.entity.MyCreditsEntity;
import com.example.administrator.crossingschool.net.api.MyCreditsAndClassHours;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.activity.IntegralRankingActivity;
import com.example.administrator.crossingschool.ui.activity.MemberActivity;
import com.example.administrator.crossingschool.ui.adapter.MyCreditsAdapter;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.EventBusMsg;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.example.administrator.crossingschool.util.levelUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的-积分界面
 */
public class MyCreditsActivity extends BaseActivity implements MyCreditsContract.MyCreditsViewInter {

    @BindView(R.id.tv_credits_left_one)
    TextView tvCreditsLeftOne;
    @BindView(R.id.tv_credits_left_two)
    TextView tvCreditsLeftTwo;
    @BindView(R.id.tv_credits_right_three)
    TextView tvCreditsRightThree;
    @BindView(R.id.tv_credits_right_four)
    TextView tvCreditsRightFour;
    @BindView(R.id.iv_back_two)
    ImageView ivBackTwo;
    @BindView(R.id.tv_center_two)
    TextView tvCenterTwo;
    @BindView(R.id.tv_right_two)
    TextView tvRightTwo;
    //获取积分
    @BindView(R.id.tv_get_credits)
    TextView tvGetCredits;
    /**
     * Read in init from SPUtil under "user_id" with 0 passed as the default, and sent with every
     * history request.
     */
    private int userId;
    //个人积分接口所需参数

    //共显示几条
    private int showCount = 4;
    //一页的条数
    private int pageSize = 10;
    //当前页数
    private int currentPage = 1;
    //   列表数据
    private List<MyCreditsEntity.EntityBean.UserCreditHistoriesBean> userCreditHistories;
    /**
     * Built on userCreditHistories, so clearing that list and calling notifyDataSetChanged empties
     * the screen, while addData puts each new page after the rows already shown.
     */
    private MyCreditsAdapter adapter;
    //总页数
    private int totalPager = 0;
    //    加载模式
    private final int TYPE_NORMAL = 1, TYPE_REFRESH = 2, TYPE_LOADMORE = 3;
    /**
     * Tells the reply handlers which indicator to close: refreshComplete for TYPE_REFRESH,
     * loadMoreComplete for TYPE_LOADMORE and neither for TYPE_NORMAL; it keeps its last value
     * until the next caller sets it.
     */
    private int type = TYPE_NORMAL; // 1 正常 2 刷新 3 加载

    /**
     * Achievement names from the latest reply, replaced in setRecycleData; at most the first four
     * are shown.
     */
    private List<MyCreditsEntity.EntityBean.AchNameListBean> achNameList;

    @BindView(R.id.id_stickynavlayout_indicator)
    LinearLayout mIndicator;
    @BindView(R.id.rv_score_record)
    RecyclerView rvScoreRecord;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.tv_cumulative)
    TextView tvCumulative;
    @BindView(R.id.tv_learn_first)
    TextView tvLearnFirst;
    @BindView(R.id.tv_remaining_credits)
    TextView tvRemainingCredits;


    @Override
    protected int getContentView() {
        return R.layout.my_credits_activity;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; both requests are made directly in this class.
        return null;
    }

    @BindView(R.id.tv_cumulative_1)
    TextView tv_cumulative_1;
    @BindView(R.id.my_credits_record)
    TextView my_credits_record;

    @Override
    protected void init() {
        // Registered first so onEvent can be delivered for the activity's whole life; onDestroy
        // makes the matching unregister call.
        EventBus.getDefault().register(this);
        String tag = "学分";
        // levelUtil.live picks the unit word used in the title, the summary label, the record
        // heading and the help link: U币 when set, 学分 otherwise. setRecycleData makes the same
        // choice again.
        if (levelUtil.live) {
            tag = "U币";
        } else {
            tag = "学分";
        }
        tvCenterTwo.setText("我的" + tag);
        tv_cumulative_1.setText(tag);
        my_credits_record.setText(tag + "记录");
        tvGetCredits.setText("如何获取" + tag + "？");
        tv_recharge.setText("使用奖励券");
        //登录的用户的id
        userId = SPUtil.getIntExtra(mContext, "user_id", 0);

        // The list must exist before the adapter is built on it and before getNetData runs,
        // because the reply appends into it.
        userCreditHistories = new ArrayList<>();
        //初始化adapter，
        adapter = new MyCreditsAdapter(R.layout.item_my_credits_fragment_adapter, userCreditHistories);
        //设置布局管理器
        rvScoreRecord.setLayoutManager(new LinearLayoutManager(mContext));
        //设置分隔线
        DividerItemDecoration dividerItemDecoration
                = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat
                .getDrawable(mContext, R.drawable.credits_recycleview_item_decoration));
        rvScoreRecord.addItemDecoration(dividerItemDecoration);

        //设置adapter
        rvScoreRecord.setAdapter(adapter);
        //请求数据
        getNetData();

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Paging example: with totalPager 3, a load-more at currentPage 2 moves to 3 and
                // requests that page. At page 3 the test fails, so load-more is switched off and
                // no page past the last is requested.
                if (currentPage < totalPager) {
                    type = TYPE_LOADMORE;
                    currentPage++;
                    getNetData();
                } else {
                    easylayout.setLoadMoreModel(LoadModel.NONE);
                }
            }

            @Override
            public void onRefreshing() {
                // A pull to refresh drops every shown row and starts again at page 1; the reply's
                // rows then fill the emptied list.
                type = TYPE_REFRESH;
                currentPage = 1;// 页面初始从一开始
                userCreditHistories.clear();
                adapter.notifyDataSetChanged();
                getNetData();
            }
        });
    }

    // 非粘性事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg msg) {
        // A "resourse_pay" message reloads from page 1 the same way as a refresh, but with
        // TYPE_NORMAL, since no pull indicator is open to close.
        if (TextUtils.equals(msg.type, "resourse_pay")) {
            type = TYPE_NORMAL;
            currentPage = 1;// 页面初始从一开始
            userCreditHistories.clear();
            adapter.notifyDataSetChanged();
            getNetData();
        }
    }

    private void getNetData() {
        // Requests page currentPage with showCount and pageSize on an IO thread and handles the
        // reply on the main thread. The loading dialog is closed in onCompleted or onError.
        showLoading();

        Log.e("TAG", "getNetCreditsData: userId=" + userId +
                "&showCount=" + showCount + "&pageSize=" + pageSize + "&currentPage=" + currentPage);
        RetrofitClient.getInstance(MyCreditsAndClassHours.class, null)
                .getMyCreditsData(userId, showCount, pageSize, currentPage, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())//网络请求开启新的子线程处理
                .observeOn(AndroidSchedulers.mainThread()) //返回数据在主线程中执行
                .subscribe(new Observer<MyCreditsEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // easylayout is null once unbind has cleared the view fields, so a reply
                        // that arrives after that is ignored.
                        if(easylayout==null){
                            return;
                        }
                        if (type == TYPE_REFRESH) {
                            easylayout.refreshComplete();
                        } else if (type == TYPE_LOADMORE) {
                            easylayout.loadMoreComplete();
                            // Rolls back the page advanced in onLoadMore: a failed load of page 3
                            // leaves currentPage at 2, and the next load-more asks for page 3
                            // again.
                            currentPage--;
                        }
                    }

                    @Override
                    public void onNext(MyCreditsEntity myCreditsEntity) {
                        if (easylayout == null) {
                            return;
                        }
                        // The finally block still shows the data or toasts the server message even
                        // if closing the indicator throws.
                        try {
                            if (type == TYPE_REFRESH) {
                                easylayout.refreshComplete();
                            } else if (type == TYPE_LOADMORE) {
                                easylayout.loadMoreComplete();
                            }
                        } finally {
                            if (myCreditsEntity.isSuccess()) {
                                showData(myCreditsEntity);
                            } else {
                                Toast.makeText(MyCreditsActivity.this, myCreditsEntity.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Stores the total page count for onLoadMore, turns load-more on or off from the page's last
     * flag, appends the new rows and then fills the summary block.
     */
    private void showData(MyCreditsEntity myCreditsEntity) {
        //获取实体数据
        MyCreditsEntity.EntityBean myCreditsEntityEntity = myCreditsEntity.getEntity();
        MyCreditsEntity.EntityBean.PageBean pageBean = myCreditsEntityEntity.getPage();

        totalPager = pageBean.getTotalPageSize();
        //       判断是否更多的内容
        if (pageBean.isLast()) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }

        adapter.addData(myCreditsEntityEntity.getUserCreditHistories());
        //设置圆圈圈内的数据及内容
        setRecycleData(myCreditsEntityEntity);
    }

    @OnClick({R.id.iv_back_two, R.id.tv_right_two, R.id.tv_get_credits,
            R.id.tv_recharge})
    public void onViewClicked(View view) {
        // Back closes the screen. tv_right_two opens IntegralRankingActivity with randType
        // "credit". tv_get_credits fetches the help text. tv_recharge opens MemberActivity with
        // TYPE "recharge".
        switch (view.getId()) {
            case R.id.iv_back_two:
                finish();
                break;
            case R.id.tv_right_two:
                Intent intent = new Intent();
                intent.setClass(this, IntegralRankingActivity.class);
                intent.putExtra("randType", "credit");
                startActivity(intent);
                break;
            case R.id.tv_get_credits:
                getCredits();
                break;
            case R.id.tv_recharge:
                Intent intent1 = new Intent(this, MemberActivity.class);
                intent1.putExtra("TYPE", "recharge");
                startActivity(intent1);
                break;
        }
    }

    //获取积分
    private void getCredits() {
        // Fetches the how-to-earn text as a raw response body and parses it with JSONObject
        // instead of mapping it to an entity class.
        showLoading();
        RetrofitClient.getInstance(MyCreditsAndClassHours.class, null)
                .getCredits(Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())//网络请求开启新的子线程处理
                .observeOn(AndroidSchedulers.mainThread()) //返回数据在主线程中执行
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        Logger.e(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        try {
                            // The whole body is read into a String. Any read or JSON error drops
                            // to the catch below, which shows "获取失败".
                            String string = new String(response.bytes());
                            JSONObject json = new JSONObject(string);
                            // getBoolean and getString throw when a key is missing.
                            // A reply without "entity" still reaches the dialog or the toast.
                            boolean success = json.getBoolean("success");
                            String message = json.getString("message");
                            JSONObject entity = json.optJSONObject("entity");
                            String data = entity == null ? "" : entity.optString("howToGetCredit");


                            Log.e("TAG", "onNext: howToGetCredit=" + data);

                            // On success the scroll dialog shows the howToGetCredit text;
                            // otherwise the server's message is shown as a toast.
                            if (success) {
                                DialogUtil.newshowMyScrollViewDialog(MyCreditsActivity.this, data);
                            } else {
                                Toast.makeText(MyCreditsActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(MyCreditsActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    //这个方法里是对圈圈内数据的显示
    public void setRecycleData(MyCreditsEntity.EntityBean myCreditsEntityEntity) {
        achNameList = myCreditsEntityEntity.getAchNameList();
        // Closes the loading dialog as soon as the summary is filled, before onCompleted runs.
        dismissLoadingDialog();
        //显示圈内剩余学分
        tvCumulative.setText(String.valueOf(myCreditsEntityEntity.getResidueCredit()));
        //显示获取的积分的名字
        tvLearnFirst.setText(myCreditsEntityEntity.getCurrAchievementName());
        String tag = "学分";
        if (levelUtil.live) {
            tag = "U币";
        } else {
            tag = "学分";
        }
        //显示总积分
        if (TextUtils.isEmpty(myCreditsEntityEntity.getTotalOnlineCredits())) {
            tvRemainingCredits.setText("累计" + myCreditsEntityEntity.getTotalCredit() + tag);
        } else {
            tvRemainingCredits.setText("累计" + myCreditsEntityEntity.getTotalCredit() + tag + "  线上" + myCreditsEntityEntity.getTotalOnlineCredits() + tag);
        }
        // Slots are filled in order from the first name. With fewer than four names, the remaining
        // slots keep whatever text they already had; with none, no slot changes.
        if (achNameList.size() >= 4) {
            //成就里面有四个的时候显示成就以及对应的名称
            tvCreditsLeftOne.setText(achNameList.get(0).getAchName());
            tvCreditsLeftTwo.setText(achNameList.get(1).getAchName());
            tvCreditsRightThree.setText(achNameList.get(2).getAchName());
            tvCreditsRightFour.setText(achNameList.get(3).getAchName());
        } else if (achNameList.size() == 3) {
            tvCreditsLeftOne.setText(achNameList.get(0).getAchName());
            tvCreditsLeftTwo.setText(achNameList.get(1).getAchName());
            tvCreditsRightThree.setText(achNameList.get(2).getAchName());
        } else if (achNameList.size() == 2) {
            tvCreditsLeftOne.setText(achNameList.get(0).getAchName());
            tvCreditsLeftTwo.setText(achNameList.get(1).getAchName());
        } else if (achNameList.size() == 1) {
            tvCreditsLeftOne.setText(achNameList.get(0).getAchName());
        }
        //为展现成就做动画效果
        scaleAnimation(tvCreditsLeftOne);
        scaleAnimation(tvCreditsLeftTwo);
        scaleAnimation(tvCreditsRightThree);
        scaleAnimation(tvCreditsRightFour);
    }

    //为成就做从无到有的缩放效果
    private void scaleAnimation(TextView textView) {
        // Scales from zero to full size on both axes over 1000 ms. No pivot is given, so the view
        // grows from its top-left corner; setFillAfter keeps the full-size end state.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1.0f, 0f, 1.0f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(true);
        textView.setAnimation(scaleAnimation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so EventBus stops delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * init sets this button's text to 使用奖励券, and a click on it opens MemberActivity for recharge.
     */
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;
}
