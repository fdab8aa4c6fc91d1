/*
 * Shows one paid resource and lets the user buy it with their balance. init registers for EventBus
 * messages, reads the course id and the stored user id, and sets up a pager with a single catalog
 * tab; initData then fetches the details if the network is up. getNetData fills the header views,
 * the price and the user's balance, passes the entity to the catalog fragment and sets the
 * purchase bar. Tapping buy compares balance with price and may post an order, and a successful
 * order calls getNetData again. A matching "resourse_pay" EventBus message also reloads, and the
 * registration lasts until onDestroy.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.ResourseInfoEntity;
import com.example.administrator.crossingschool.net.api.PayApi;
import com.example.administrator.crossingschool.net.api.SchoolApi;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.adapter.MyFragmentPagerAdapter;
import com.example.administrator.crossingschool.ui.fragment.FragmentCourseDetial;
import com.example.administrator.crossingschool.ui.fragment.FragmentResourseCatalog;
import com.example.administrator.crossingschool.util.EventBusMsg;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.SystemUtils;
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

public class ResourseInfoActivity extends BaseActivity {

    @BindView(R.id.course_img)
    ImageView courseImg;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tl_title)
    TabLayout tlTitle;
    @BindView(R.id.course_pager)
    ViewPager coursePager;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_my_credit)
    TextView tvMyCredit;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Read from the launching intent's "courseId" extra, and 0 when that extra is absent. It is
     * sent with both requests and compared as text with EventBus payloads.
     */
    private int courseId;
    private ResourseInfoEntity.EntityBean.ResourceDetailBean resourceDetail;
    private FragmentCourseDetial courseDetial;
    private FragmentResourseCatalog resourseCatalog;

    /**
     * myCredit and resourcePrice are copied from the last successful detail response. The buy
     * handler compares the two.
     */
    private int myCredit;
    /**
     * Read from shared preferences under "user_id", and 0 when nothing is stored.
     */
    private int userId;
    private int resourcePrice;

    /**
     * titles and fragmentList are handed to the pager adapter together, so entry i of titles
     * labels fragment i; only the catalog page is added.
     */
    private List<String> titles;
    private List<BaseFragment> fragmentList;

    @Override
    protected int getContentView() {
        return R.layout.activity_resourse_info;
    }

    @Override
    protected void init() {
        // Registered before the first load, so a payment message that arrives while this screen is
        // open can trigger a reload; onDestroy unregisters.
        EventBus.getDefault().register(this);

        courseId = getIntent().getIntExtra("courseId", 0);
        userId = SPUtil.getIntExtra(this, "user_id", 0);

        titles = new ArrayList<>();
        titles.add("目录");
        fragmentList = new ArrayList<>();
        resourseCatalog = FragmentResourseCatalog.newInstance();
        fragmentList.add(resourseCatalog);
        // The adapter must be set before setupWithViewPager, so that the tab layout can build one
        // tab per page title.
        coursePager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), titles, fragmentList));
        tlTitle.setupWithViewPager(coursePager);
    }

    @Override
    protected void initData() {
        // With no network, the views keep their layout defaults and no request is sent; nothing
        // here retries later.
        boolean networkAvailable = Utils.isNetworkAvailable(this);
        if (!networkAvailable) {
            Toast.makeText(this, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
            return;
        }
        getNetData();
    }

    private void getNetData() {
        // The dialog opened here is closed by onCompleted or onError, whichever ends the stream.
        showLoadingDialog();
        Log.e("TAG", "getNetData: courseId=" + courseId + "  userId=" + userId);
        // The request runs on an io thread, and results arrive on the main thread, which the view
        // updates in onNext require.
        RetrofitClient.getInstance(SchoolApi.class, null)
                .getResourseInfo(courseId, userId, Utils.getToken(),SystemUtils.getModel(),Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResourseInfoEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        Toast.makeText(ResourseInfoActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ResourseInfoEntity courseInfoEntity) {
                        if (courseInfoEntity.isSuccess()) {
                            resourceDetail = courseInfoEntity.getEntity().getResourceDetail();
                            // The logo URL is a fixed media host prefix followed by the path from
                            // the response, and the loading drawable shows while it downloads.
                            GlideImageLoader.loadImage(ResourseInfoActivity.this, courseImg, R.drawable.loading,
                                    "http://media.example" + resourceDetail.getLogo());
                            tvName.setText(resourceDetail.getCourseName());
                            tvLevel.setText("推荐年龄：" + resourceDetail.getFitAge());
                            tvType.setText("分类：" + resourceDetail.getSubjectName());
                            // Price and balance are stored for the buy check in onViewClicked. The
                            // balance arrives as a string and is parsed into an int.
                            resourcePrice = resourceDetail.getCurrentPrice();
                            // levelUtil.live picks the currency label used on both the price line
                            // and the balance line.
                            String lx = levelUtil.live ? "U币" : "学分";
                            tvPrice.setText(lx + "：" + resourceDetail.getCurrentPrice());
                            myCredit = Integer.parseInt(courseInfoEntity.getEntity().getCredit());
                            tvMyCredit.setText("我的" + lx + "：" + courseInfoEntity.getEntity().getCredit());

                            // The whole entity goes to the catalog fragment, not only the detail
                            // bean.
                            resourseCatalog.setData(courseInfoEntity.getEntity());
                            // the detail tab is not created, so the fragment may be absent
                            if (courseDetial != null) {
                                courseDetial.setData(resourceDetail.getContext());
                            }
                            // The purchase bar changes only when the price is above zero: it is
                            // hidden once bought and shown otherwise. For a free resource it keeps
                            // whatever state it already had.
                            if (resourceDetail.getCurrentPrice() > 0) {
                                if (courseInfoEntity.getEntity().isHaveBuy()) {
                                    llBottom.setVisibility(View.GONE);
                                } else {
                                    llBottom.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // When the server reports failure, its message is shown and the views
                            // keep their previous values.
                            String message = courseInfoEntity.getMessage();
                            Log.e("Toast11:", "");
                            Toast.makeText(ResourseInfoActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Delivered on the main thread because getNetData shows a dialog and later updates views. The
     * reload happens only when the type is "resourse_pay" and Msg equals the intent's course id as
     * text, e.g. Msg "42" for course 42, also before any detail has loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(EventBusMsg eventBusMsg) {
        //接收到发过来的消息
        if (TextUtils.equals(eventBusMsg.type, "resourse_pay") && TextUtils.equals(eventBusMsg.Msg, String.valueOf(courseId)))
            getNetData();
    }

    @OnClick({R.id.img_back, R.id.iv_share, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // The share image has no action.
            case R.id.iv_share:
                break;
            case R.id.tv_buy:
                // Uses the values from the last detail load. For example, a balance of 30 against
                // a price of 50 only shows the shortage toast, while 50 against 50 goes on to
                // addOrder.
                if (myCredit < resourcePrice) {
                    //判断余额是否充足
                    String lx = levelUtil.live ? "U币" : "学分";
                    Toast.makeText(this, lx + "不足", Toast.LENGTH_SHORT).show();
                } else {
                    addOrder();
                }
                break;
        }
    }

    /**
     * 创建资源订单
     */
    private void addOrder() {
        // The dialog is closed in onCompleted or onError, as in getNetData.
        showLoadingDialog();
        Log.e("TAG", "addOrder: userId=" + userId + "  courseId=" + courseId);
        // Requests a "CREDIT" order of kind "RESOURCE" for this course with the fixed arguments
        // shown. The response is read as raw JSON rather than as a typed entity.
        RetrofitClient.getInstance(PayApi.class, null).addOrder(userId, "CREDIT", "RESOURCE", courseId, 1, "", "", "", "", Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        Logger.e(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read and parsed by hand. A read or parse error, or a
                            // missing "success" or "message" key, ends in the catch, which shows
                            // the order-result-unknown toast.
                            String result = new String(responseBody.bytes());
                            JSONObject jsonObject = new JSONObject(result);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // On success the details are fetched again, so the balance and the
                                // purchase bar reflect the new order.
                                getNetData();
                            } else {
                                String message = jsonObject.getString("message");
                                Log.e("Toast12:", "");
                                Toast.makeText(ResourseInfoActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ResourseInfoActivity.this, "订单结果未知，请稍后刷新查看", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; this activity makes its network calls directly.
        return null;
    }

    @Override
    public void onBackPressed() {
        // When JzvdStd.backPress reports that it handled the press, the activity is not finished.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any playing video is released whenever the activity leaves the foreground.
        JzvdStd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in init, so that messages stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
