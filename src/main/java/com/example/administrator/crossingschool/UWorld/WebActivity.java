/*
 * Album screen that loads album.html from RetrofitClient.appUrl into a WebView, adds a
 * BalanceView, and hides the system bars. After each page load the WebViewClient builds a
 * JavaScript object from the stored user id and the tripId intent extra and passes it to
 * window.vue.sends. The page can call back into Java through the object registered as "android".
 */
package com.example.administrator.crossingschool.UWorld;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.UWorld.view.BalanceView;
import com.example.administrator.crossingschool.net.retrofit.RetrofitClient;
import com.example.administrator.crossingschool.util.SPUtil;

public class WebActivity extends Activity {

    private WebView uWorldWebview;
    private BalanceView mBalanceView;
    private Context mContext;
    private String TAG = "WebActivity";
    private RelativeLayout u_layout_import;
    /**
     * Read through SPUtil under the key "user_id", with 0 when nothing is stored.
     */
    private int userId;
    /**
     * Taken from the "tripId" extra of the starting intent; null when that extra is absent.
     */
    private String tripId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_layout);
        mContext = this;
        uWorldWebview = (WebView) findViewById(R.id.u_world_webview);
        tripId = getIntent().getStringExtra("tripId");
        Log.e("TAG","tripId   "+tripId);

        u_layout_import = (RelativeLayout) findViewById(R.id.u_layout_import111111);
        mBalanceView = new BalanceView(this, 3, false);
        // Added as the last child, so it draws above the layout's existing children; no balance
        // value is set on it in this class.
        u_layout_import.addView(mBalanceView);
        WebSettings settings = uWorldWebview.getSettings();
//         与js交互
        settings.setJavaScriptEnabled(true);
        //        允许操作本地存储
        settings.setDomStorageEnabled(true);
        //        允许访问文件
        settings.setAllowFileAccess(true);

        settings.setAllowFileAccessFromFileURLs(true);

        settings.setAllowUniversalAccessFromFileURLs(true);

        settings.setAppCacheEnabled(true);

        settings.setAllowContentAccess(true);

        //提供JavaScript调用java代码的方法，方法名是Android
        uWorldWebview.addJavascriptInterface(new JsInteration(), "android");

        uWorldWebview.loadUrl(RetrofitClient.appUrl + "album.html");
        userId = SPUtil.getIntExtra(mContext, "user_id", 0);
        // onPageFinished reads userId and tripId when it fires, not when the client is installed,
        // so both fields are assigned earlier in onCreate.
        sendSomeThing();

        // 隐藏底部虚拟键盘
        hideBottomUIMenu();
    }


    // 给网页传值对象
    public void sendSomeThing() {
        uWorldWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 转义后再放入 JS 字符串字面量
                String safeTripId = tripId == null ? null : tripId.replace("\\", "\\\\").replace("'", "\\'");
                Log.e(TAG,"javascript:var object = {userId:'" + userId + "',tripId:'" + safeTripId + "'}; window.vue.sends(object)");
                // Runs after every finished load, reloads included, so the object is sent again
                // each time.
                view.loadUrl("javascript:var object = {userId:'" + userId + "',tripId:'" + safeTripId + "'}; window.vue.sends(object)");
            }
        });
    }

    /**
     * 隐藏虚拟按键，并且全屏
     */
    protected void hideBottomUIMenu() {
        // API levels 12 to 18 hide the navigation bar and go fullscreen. From level 19, immersive
        // sticky also keeps both bars hidden and brings them back only briefly after a swipe.
        // Level 11 and below change nothing.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 提供给H5 调用的类
     */
    public class JsInteration{

        @JavascriptInterface
        public void back(String data){
            // Runs on a WebView background thread, not the UI thread; it only logs the string it
            // receives.
            Log.e(TAG,"H5 交互 class:"+data);

        }
    }


}
