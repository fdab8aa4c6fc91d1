/*
 * Displays an agreement text, fetched from the server as HTML, in a WebView. init enables
 * JavaScript, makes the WebView background transparent and sets UTF-8 as the default encoding. It
 * then calls getAgreement if the network is available, or shows a toast if it is not. getAgreement
 * shows a loading dialog, requests the agreement on an IO thread and loads the returned markup on
 * the main thread. The subscription is kept so onDestroy can cancel a request that is still
 * running.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.AgreementEntity;
import com.example.administrator.crossingschool.net.api.AgreementApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.Utils;
import com.orhanobut.logger.Logger;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.agreement_content)
    WebView mWebView;

    private Subscription mSubscription;

    @Override
    protected void init() {
        WebSettings webSettings = mWebView.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // A colour value of 0 is fully transparent, so the layout's background shows through
        // behind the page.
        mWebView.setBackgroundColor(0);

        webSettings.setDefaultTextEncodingName("UTF-8");
        if (Utils.isNetworkAvailable(mContext)) {
            getAgreement();
        } else {
            Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_agreement;
    }

    @Override
    protected BasePresenter initPresenter() {
        // This screen works without a presenter.
        return null;
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a late response from touching the WebView after the activity is
        // destroyed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 使用webview显示html代码
     */
    private void getAgreement() {
        // Both onCompleted and onError dismiss this dialog, so it closes whether the request
        // succeeds or fails.
        showLoadingDialog();
        mSubscription = RetrofitClient.getInstance(AgreementApi.class, null)
                .getAgreement(Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AgreementEntity>() {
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
                    public void onNext(AgreementEntity entity) {
                        if (entity.isSuccess()) {
                            // The entity string is loaded as HTML markup, not as a URL, with no
                            // base URL. When success is false nothing is loaded and the WebView
                            // stays empty.
                            mWebView.loadDataWithBaseURL(null, entity.getEntity(), "text/html", "utf-8", null);
                        }
                    }
                });
    }

}
