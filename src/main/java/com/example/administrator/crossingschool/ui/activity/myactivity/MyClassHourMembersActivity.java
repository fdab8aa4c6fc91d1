/*
 * Shows the signed-in user's membership class-hour summary and a paged list of class-hour courses.
 * init reads the user id, starts two independent requests (one for the membership card, one for
 * the first course page) and registers a load-more handler that fetches later pages. Both requests
 * run on an IO thread and deliver on the main thread, where they update views. The fields
 * currentPage, Default and entity carry paging state between onLoadMore and the course reply
 * handler. One loading dialog is shown in init, and whichever request finishes first dismisses it.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.MyClassHoursEntity;
import com.example.administrator.crossingschool.entity.MyMemberEntity;
import com.example.administrator.crossingschool.net.api.MyCreditsAndClassHours;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.adapter.MyClassHourMembersAdapter;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

// 我的- 课时-会员课时

public class MyClassHourMembersActivity extends BaseActivity {

    /**
     * View fields are filled by the generated MyClassHourMembersActivity_ViewBinding, which writes
     * them directly, so they must stay non-private and keep these types.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.erl_my_class_hour)
    EasyRefreshLayout erlMyClassHour;
    @BindView(R.id.rv_class_hours)
    RecyclerView rvClassHours;


    //头部
    @BindView(R.id.tv_red_use_class_hours)
    TextView tvRedUseClassHours;
    @BindView(R.id.tv_red_money_class_hours)
    TextView tvRedMoneyClassHours;
    @BindView(R.id.tv_red_calss_hours)
    TextView tvRedCalssHours;
    @BindView(R.id.tv_lan_effective_calss_hours)
    TextView tvLanEffectiveCalssHours;//拿到为：永久或者具体时间
    @BindView(R.id.tv_red_effective_calss_hours)
    TextView tvRedEffectiveCalssHours;
    @BindView(R.id.rl_hong)
    RelativeLayout rlHong;

    @BindView(R.id.tv_lan_use_class_hours)
    TextView tvLanUseClassHours;
    @BindView(R.id.tv_lan_money_class_hours)
    TextView tvLanMoneyClassHours;
    @BindView(R.id.tv_lan_calss_hours)
    TextView tvLanCalssHours;
    @BindView(R.id.tv_lan_calss_prompt_one)
    TextView tvLanCalssPromptOne;
    @BindView(R.id.rl_lan)
    RelativeLayout rlLan;

    @BindView(R.id.tv_huang_use_class_hours)
    TextView tvHuangUseClassHours;//这个是已课时
    @BindView(R.id.tv_huang_money_class_hours)
    TextView tvHuangMoneyClassHours;
    @BindView(R.id.tv_huang_calss_hours)
    TextView tvHuangCalssHours;
    @BindView(R.id.tv_huang_effective_calss_hours)
    TextView tvHuangEffectiveCalssHours;
    @BindView(R.id.tv_huang_class_hours_one_down)
    TextView tvHuangClassHoursOneDown;
    @BindView(R.id.ll_4_top)
    LinearLayout ll4Top;
    @BindView(R.id.rl_huang)
    RelativeLayout rlHuang;

    private int userId;
    /**
     * Sent as the page size of every course request; the server's total page count depends on it.
     */
    private int pageSize = 10;
    /**
     * One-based page number. onLoadMore advances it before requesting, so each request asks for
     * the page named here.
     */
    private int currentPage = 1;
    private int Loading = 1; //加载
    /**
     * Mode flag read in the course reply handler: 0 means the first load, which builds the list,
     * and equal to Loading means a later page, which is appended. onLoadMore sets it to Loading
     * before requesting any page after the first.
     */
    private int Default = 0;
    private MyClassHourMembersAdapter myClassHourMembersAdapter;
    /**
     * The newest class-hour page reply. It stays null until the first successful response, and
     * onLoadMore reads its total page count; while it is null, onLoadMore loads no more.
     */
    private MyClassHoursEntity.EntityBean entity;
    private int accumulation = 0;


    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; both requests are issued directly from this activity.
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_class_hour_members;
    }

    @Override
    protected void init() {
        // Falls back to 0 when no user id has been stored, and 0 is then sent in both requests.
        userId = SPUtil.getIntExtra(MyClassHourMembersActivity.this, "user_id", 0);
        // Shown once for both requests; the first of them to reply or fail hides it.
        showLoadingDialog();
        erlMyClassHour.setRefreshing(false);
        getNetClassHour();
        getNetMember();
        erlMyClassHour.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Loads another page only after a successful reply has set entity, for example
                // with 3 total pages and currentPage 2, 3 >= 2 holds, so currentPage becomes 3 and
                // page 3 is requested. Otherwise the spinner is stopped and a toast says there is
                // no more data.
                if (entity != null && entity.getPage().getTotalPageSize() >= currentPage) {
                    currentPage += 1;
                    // Switches the reply handler into append mode so the new page is added to the
                    // existing adapter instead of replacing the list.
                    Default = Loading;
                    getNetClassHour();
                } else {
                    erlMyClassHour.loadMoreComplete();
                    Utils.setToast(MyClassHourMembersActivity.this, "没有更多数据");
                }
            }

            @Override
            public void onRefreshing() {

            }
        });


    }

    //会员课时

    private void getNetMember() {

        // Fetches the membership card with the user id, a token and the current time, and fills
        // exactly one of three panels.
        RetrofitClient.getInstance(MyCreditsAndClassHours.class, null).getMyMember(userId, Utils.getToken(), Utils.getCurTimeLong()).subscribeOn(Schedulers.io()) //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程更显UI
                .subscribe(new Observer<MyMemberEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        Log.i("TAG", "MyClassHourMembersActivity ==getNetMember==加载失败+onError：" + e.getMessage());
                    }

                    @Override
                    public void onNext(final MyMemberEntity entity) {
                        // onNext and onCompleted both dismiss the dialog; calling dismiss twice is
                        // expected here.
                        dismissLoadingDialog();
                        if (entity.isSuccess()) {
                            String imgPath = entity.getEntity().getMemberSaleAppDTO().getImgPath();//A：表示红包，B表示蓝包；C：黄包
                            int classHour = entity.getEntity().getMemberSaleAppDTO().getClassHour();//已使用会员课时 -1 表示无限
                            int price = entity.getEntity().getMemberSaleAppDTO().getPrice(); //已支付
                            String autoTime = entity.getEntity().getAutoTime();

                            // imgPath chooses the panel: "A" fills the red one, "B" the blue and
                            // "C" the yellow; any other value leaves every panel untouched. The
                            // code only ever makes a panel visible and never hides one.
                            if (TextUtils.equals(imgPath, "A")) {
                                rlHong.setVisibility(View.VISIBLE);
                                tvRedUseClassHours.setText("已使用" + classHour + "课时");
                                tvRedMoneyClassHours.setText("￥" + price);
                                // A classHour of -1 adds "/无限课时" after the used count; any other
                                // value shows just "/".
                                if (classHour == -1) {
                                    tvRedCalssHours.setText("/无限课时");
                                } else {
                                    tvRedCalssHours.setText("/");
                                }
                                // The string "-1" is shown as "永久"; any other value is shown as
                                // received.
                                if (TextUtils.equals(autoTime, "-1")) {
                                    tvRedEffectiveCalssHours.setText("永久");
                                } else {
                                    tvRedEffectiveCalssHours.setText(autoTime);
                                }
                            } else if (TextUtils.equals(imgPath, "B")) {
                                rlLan.setVisibility(View.VISIBLE);
                                tvLanUseClassHours.setText("已使用" + classHour + "课时");
                                tvLanMoneyClassHours.setText("￥" + price);
                                if (classHour == -1) {
                                    tvLanCalssHours.setText("/无限课时");
                                } else {
                                    tvLanCalssHours.setText("/");
                                }
                                if (TextUtils.equals(autoTime, "-1")) {
                                    tvLanEffectiveCalssHours.setText("永久");
                                } else {
                                    tvLanEffectiveCalssHours.setText(autoTime);
                                }
                                // Only the blue and yellow panels show the server's showMsg text;
                                // the red panel has no prompt view.
                                tvLanCalssPromptOne.setText(entity.getEntity().getMemberSaleAppDTO().getShowMsg());
                            } else if (TextUtils.equals(imgPath, "C")) {
                                rlHuang.setVisibility(View.VISIBLE);
                                tvHuangUseClassHours.setText("已使用" + classHour + "课时");
                                tvHuangMoneyClassHours.setText("￥" + price);
                                if (classHour == -1) {
                                    tvHuangCalssHours.setText("/无限课时");
                                } else {
                                    tvHuangCalssHours.setText("/");
                                }
                                if (TextUtils.equals(autoTime, "-1")) {
                                    tvHuangEffectiveCalssHours.setText("永久");
                                } else {
                                    tvHuangEffectiveCalssHours.setText(autoTime);
                                }
                                String showMsg = entity.getEntity().getMemberSaleAppDTO().getShowMsg();
                                tvHuangClassHoursOneDown.setText(showMsg);
                            }
                        } else {
                            // On a failed reply the server message is shown as a toast and no
                            // panel is made visible.
                            Utils.setToast(MyClassHourMembersActivity.this, entity.getMessage());
                        }

                    }
                });

    }


    //获取所有的课时
    private void getNetClassHour() {

        // Requests page currentPage with pageSize rows. Every outcome stops the load-more spinner
        // and dismisses the dialog, so the list never stays stuck in its loading state.
        RetrofitClient.getInstance(MyCreditsAndClassHours.class, null).getClassHours(userId, pageSize, currentPage, Utils.getToken(), Utils.getCurTimeLong()).subscribeOn(Schedulers.io()) //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程更显UI
                .subscribe(new Observer<MyClassHoursEntity>() {
                    @Override
                    public void onCompleted() {
                        erlMyClassHour.loadMoreComplete();
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        erlMyClassHour.loadMoreComplete();
                        dismissLoadingDialog();
                        Log.i("TAG", "MyClassHourMembersActivity===getNetClassHour=加载失败+onError：" + e.getMessage());

                    }

                    @Override
                    public void onNext(final MyClassHoursEntity entity) {
                        dismissLoadingDialog();
                        erlMyClassHour.loadMoreComplete();
                        if (entity.isSuccess()) {
                            // Stored so onLoadMore can read the total page count; the inner entity
                            // parameter shadows this field, hence the qualified name.
                            MyClassHourMembersActivity.this.entity = entity.getEntity();

                            // When the page just received is the last one, for example page 3 of
                            // 3, pull-to-refresh is switched off.
                            if (MyClassHourMembersActivity.this.entity.getPage().getTotalPageSize() == currentPage) {
                                erlMyClassHour.setRefreshing(false);
                                erlMyClassHour.setEnablePullToRefresh(false);

                            }

                            accumulation += MyClassHourMembersActivity.this.entity.getCourseList().size();

                            // First load: sets the layout manager, creates the adapter over this
                            // page's courses, adds a header inflated from the son layout and
                            // attaches the adapter. Later loads only append, so the header and
                            // layout manager are created once.
                            if (Default == 0) {
                                rvClassHours.setLayoutManager(new LinearLayoutManager(MyClassHourMembersActivity.this));
                                myClassHourMembersAdapter = new MyClassHourMembersAdapter(MyClassHourMembersActivity.this, R.layout.home_recycle_school_layout, MyClassHourMembersActivity.this.entity.getCourseList());

                                View view = View.inflate(MyClassHourMembersActivity.this, R.layout.activity_my_class_hour_members_son, null);
                                myClassHourMembersAdapter.addHeaderView(view);

                                rvClassHours.setAdapter(myClassHourMembersAdapter);

                            } else if (Default == Loading) {
                                myClassHourMembersAdapter.addData(MyClassHourMembersActivity.this.entity.getCourseList());
                            }
                            Log.i("TAG", "MyClassHourMembers:" + MyClassHourMembersActivity.this.entity.getPage().getTotalPageSize());
                        } else {
                            // A failed reply leaves the list and the paging state as they were,
                            // but currentPage has already been advanced by onLoadMore.
                            Utils.setToast(MyClassHourMembersActivity.this, entity.getMessage());
                        }

                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

    }
}
