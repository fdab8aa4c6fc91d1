/*
 * Shows a course preview page in a WebView. If the intent carries a linkaddress, that page is
 * loaded directly; otherwise the course name is shown and, when the network is available,
 * getPreViewUrl asks the server for the preview URL and loads the returned entity. mWebViewClient
 * keeps link navigation inside the WebView and cancels loads on certificate errors. onDestroy
 * cancels the pending request before destroying the WebView.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.entity.BaseEntity;
import com.example.administrator.crossingschool.net.api.PreViewApi;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.Utils;
import com.orhanobut.logger.Logger;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 课程预览
 */
public class PreViewCourseActivity extends BaseActivity {


    @BindView(R.id.preWebView)
    WebView preWebView;
    @BindView(R.id.courseName)
    TextView courseName;
    /**
     * Stored user id, 0 when absent; sent with the preview request.
     */
    private int userId;
    private int courseId;
    private String name;
    private Subscription preViewSubscription;

    @Override
    protected int getContentView() {

        return R.layout.activity_pre_view_course;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {

        userId = SPUtil.getIntExtra(mContext, "user_id", 0);

        Intent intent = getIntent();
        // courseId defaults to 0 when the extra is missing, and that 0 is then sent to the server.
        courseId = intent.getIntExtra("courseId", 0);
        name = intent.getStringExtra("courseName");
        String linkaddress = intent.getStringExtra("linkaddress");
        WebSettings webSettings = preWebView.getSettings();
        //让支持https 和http混用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0+
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //自适应屏幕
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        //允许调试页面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This switch is static and affects every WebView in the process, not only preWebView.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // JavaScript and DOM storage are turned on before any load, so the first page already has
        // them.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The client is set before loadUrl, so even the first navigation goes through
        // mWebViewClient.
        preWebView.setWebViewClient(mWebViewClient);

        // An empty or missing link falls back to the server lookup, and only in that case is the
        // title text set from courseName.
        if (!TextUtils.isEmpty(linkaddress)) {
            preWebView.loadUrl(linkaddress);
        } else {
            courseName.setText(name);
            if (Utils.isNetworkAvailable(mContext)) {
                getPreViewUrl();
            } else {
                // Without a network connection no request is made and the WebView stays empty.
                Toast.makeText(mContext, "网络不佳，请检查网络设置", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * As a field initializer, this client exists before init runs and assigns it.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //在当前的webview中跳转到新的url
            view.loadUrl(url);
            // Returning true after loadUrl keeps each followed link inside this WebView instead of
            // handing the URL to another app.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书校验失败时取消加载
            handler.cancel();
            // After cancel the page is not shown, and the toast is the only feedback.
            Toast.makeText(PreViewCourseActivity.this, "error=", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onDestroy() {
        // The request is cancelled first so a late response cannot call loadUrl on the destroyed
        // WebView.
        if (preViewSubscription != null && !preViewSubscription.isUnsubscribed()) {
            preViewSubscription.unsubscribe();
        }
        if (null != preWebView) {
            preWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 课程预览
     */
    public void getPreViewUrl() {
        // The loading dialog is closed in both onCompleted and onError.
        showLoadingDialog();
        preViewSubscription = RetrofitClient.getInstance(PreViewApi.class, null)
                .getPreViewUrl(userId, courseId, Utils.getToken(), Utils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        Logger.e(e.toString());
                        Toast.makeText(mContext, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // When isSuccess is false the WebView stays blank and no message is shown;
                        // on success the entity string is used as the URL.
                        if (baseEntity.isSuccess()) {
                            preWebView.loadUrl(baseEntity.getEntity());
                        }
                    }
                });
    }
}
