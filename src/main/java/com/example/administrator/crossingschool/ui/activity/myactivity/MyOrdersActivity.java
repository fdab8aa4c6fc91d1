/*
 * Shows orders in three pages, all, completed and awaiting payment, under a row of three text
 * tabs. init gives each page fragment one argument whose key and value are the same status string,
 * then hands the fragments to a SchoolAdapter in that order and listens for page changes. Both
 * tapping a text tab and swiping a page go through selectTextView, which moves the highlight from
 * lastText to the chosen tab so that the tabs and the pager agree. checkPayment queries a
 * payment's status through PayApi on an IO thread. On any response body it shows a success toast
 * and restarts this screen.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.net.api.PayApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.ui.adapter.SchoolAdapter;
import com.example.administrator.crossingschool.ui.fragment.myOrderFragment.AllOrdersFragment;
import com.example.administrator.crossingschool.ui.fragment.myOrderFragment.CompleteFragment;
import com.example.administrator.crossingschool.ui.fragment.myOrderFragment.WaitPaidFragment;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyOrdersActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_orders_complete)
    TextView tvOrdersComplete;
    @BindView(R.id.tv_wait_paid)
    TextView tvWaitPaid;
    @BindView(R.id.vp_orders)
    ViewPager vpOrders;
    @BindView(R.id.ll_orders)
    LinearLayout llOrders;
    private AllOrdersFragment allOrdersFragment;
    private CompleteFragment completeFragment;
    private WaitPaidFragment waitPaidFragment;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The tab text currently highlighted. It starts as tvAll to match page 0 and must be non-null
     * before selectTextView runs.
     */
    private TextView lastText;
    private int userId;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_orders;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        lastText = tvAll;
        // Read from stored preferences under "user_id", with 0 when unset; it is used only as the
        // user parameter of checkPayment.
        userId = SPUtil.getIntExtra(this, "user_id", 0);
        tvTitle.setText("我的订单");
        allOrdersFragment = new AllOrdersFragment();
        Bundle bundle = new Bundle();
        // The key and the value are the same status string, so each fragment can read its filter
        // under that name.
        bundle.putString("ALL","ALL");
        allOrdersFragment.setArguments(bundle);

        completeFragment = new CompleteFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("SUCCESS","SUCCESS");
        completeFragment.setArguments(bundle2);

        waitPaidFragment = new WaitPaidFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("INIT","INIT");
        waitPaidFragment.setArguments(bundle3);

        // List order fixes the page index: 0 all, 1 completed, 2 awaiting payment. Both switch
        // statements below rely on this order.
        fragments.add(allOrdersFragment);
        fragments.add(completeFragment);
        fragments.add(waitPaidFragment);
        SchoolAdapter schoolAdapter = new SchoolAdapter(getSupportFragmentManager(), fragments);
        vpOrders.setAdapter(schoolAdapter);
        vpOrders.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Maps a swiped-to page back to its text tab; positions outside 0 to 2 change nothing.
            switch (position){
                case 0:
                    selectTextView(tvAll);
                    break;
                case 1:
                    selectTextView(tvOrdersComplete);
                    break;
                case 2:
                    selectTextView(tvWaitPaid);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @OnClick({R.id.iv_back, R.id.tv_all, R.id.tv_orders_complete, R.id.tv_wait_paid})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all:
                // Highlights first, then moves the pager. The page listener then calls
                // selectTextView with the same view, which does nothing because lastText already
                // matches.
                selectTextView(tvAll);
                vpOrders.setCurrentItem(0);
                break;
            case R.id.tv_orders_complete:
                selectTextView(tvOrdersComplete);
                vpOrders.setCurrentItem(1);
                break;
            case R.id.tv_wait_paid:
                selectTextView(tvWaitPaid);
                vpOrders.setCurrentItem(2);
                break;
        }
    }

    private void checkPayment(String queryNo) {
        // Sends the user id, the query number, the token and the current time. The request runs on
        // an IO thread and its results are delivered on the main thread for the toast and
        // navigation.
        RetrofitClient.getInstance(PayApi.class, null).checkPayStatus(userId, queryNo, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBody checkPayBean) {
                        try {
                            // Reading bytes consumes the body. If the read throws, the exception
                            // is printed, and the toast and restart below are skipped.
                            Log.e("TAG", "onNext: ==" + new String(checkPayBean.bytes()));
                            Toast.makeText(MyOrdersActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                            // Opens a new instance of this screen and finishes the current one, so
                            // the order lists load afresh after a payment.
                            Intent intent = new Intent(MyOrdersActivity.this, MyOrdersActivity.class);
                            startActivity(intent);
                            finish();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void selectTextView(TextView textView){
        // Acts only when a different tab is chosen: the new tab gets a dark color at 20dp and the
        // old one gets grey at 15dp. For example, going from tvAll to tvWaitPaid enlarges
        // tvWaitPaid, shrinks tvAll and makes tvWaitPaid the new lastText.
        if (lastText != textView){
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.color343961));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
            lastText.setTextColor(ContextCompat.getColor(mContext,R.color.color999));
            lastText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
            lastText = textView;
        }
    }
}
