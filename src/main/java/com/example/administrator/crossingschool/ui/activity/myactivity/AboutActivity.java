/*
 * Fetches the app's about information for the stored user ID and shows it in six text views. When
 * a network is available, init starts the request straight away. The request runs on an IO thread
 * and delivers its result on the main thread, where a successful reply fills the views. A loading
 * dialog covers the request and is closed on completion or on error. The subscription is kept so
 * that onDestroy can cancel a request still in flight.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.AboutEntity;
import com.example.administrator.crossingschool.net.api.AboutApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.orhanobut.logger.Logger;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.about_content)
    TextView aboutContent;
    @BindView(R.id.about_phone)
    TextView aboutPhone;
    @BindView(R.id.about_email)
    TextView aboutEmail;
    @BindView(R.id.about_web)
    TextView aboutWeb;
    @BindView(R.id.about_wx)
    TextView aboutWx;
    @BindView(R.id.copy_right)
    TextView copyRight;
    private int userId;
    /**
     * Set by getAboutInfo and read only in onDestroy.
     */
    private Subscription aboutSubscription;

    @Override
    protected int getContentView() {
        return R.layout.activity_about;
    }

    @Override
    protected BasePresenter initPresenter() {
        // There is no presenter; this activity makes the request itself.
        return null;
    }

    @Override
    protected void init() {
        userId = SPUtil.getIntExtra(mContext, "user_id", 0);
        if (Utils.isNetworkAvailable(mContext)) {
            getAboutInfo();

        } else {
            Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        // Only img_back is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        // Unsubscribing keeps onNext from writing to the views of a destroyed activity.
        if (aboutSubscription != null && !aboutSubscription.isUnsubscribed()) {
            aboutSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    public void getAboutInfo() {
        showLoadingDialog();
        // subscribeOn(io) moves the network call off the main thread, and observeOn(mainThread)
        // lets the callbacks update the views.
        aboutSubscription = RetrofitClient.getInstance(AboutApi.class, null).queryAbout(userId, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AboutEntity>() {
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
                    public void onNext(AboutEntity aboutEntity) {
                        // A reply flagged as unsuccessful leaves the views unchanged. The dialog
                        // is still closed by onCompleted.
                        if (aboutEntity.isSuccess()) {
                            AboutEntity.EntityBean entity = aboutEntity.getEntity();
                            aboutContent.setText(entity.getDescription());
                            // For example, a phone of 123 and a work time of 9:00-18:00 give the
                            // label followed by "123 (周一至周五 9:00-18:00)".
                            aboutPhone.setText("客服电话：" + entity.getPhone() + " (周一至周五 " + entity.getWorkTime() + ")");
                            aboutEmail.setText("邮箱：" + entity.getEmail());
                            aboutWeb.setText("官网：" + entity.getWebsite());
                            aboutWx.setText("微信：" + entity.getWechat());
                            copyRight.setText(entity.getIcpFiling());
                        }
                    }
                });
    }
}
