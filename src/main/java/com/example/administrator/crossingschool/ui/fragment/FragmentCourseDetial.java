/*
 * Shows a course's HTML description in a WebView. initView sets up the WebView, initData loads
 * HTML from the "detail" argument, and setData lets the host swap in new HTML later. A missing or
 * empty string leaves the current page as it is.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.util.MyWebViewClient;

/**
 * 课程详情碎片
 */

public class FragmentCourseDetial extends BaseFragment {
    /**
     * Assigned by FragmentCourseDetial_ViewBinding.
     */
    @BindView(R.id.detialWebview)
    WebView detialWebview;

    /**
     * Sets no arguments; content comes from a "detail" argument added by the caller or from
     * setData.
     */
    public static FragmentCourseDetial newInstance() {
        return new FragmentCourseDetial();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_detial;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        WebSettings settings = detialWebview.getSettings();

        // setMixedContentMode exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // TEXT_AUTOSIZING is available from API 19, so older devices fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= 19) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        detialWebview.setWebViewClient(new MyWebViewClient(detialWebview));

        // Colour 0 is fully transparent, so the fragment's background shows through.
        detialWebview.setBackgroundColor(0); // 设置背景色
        detialWebview.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String detial = bundle.getString("detail");

            if (!TextUtils.isEmpty(detial)) {
                // Base URL and history URL are null, and the string is loaded as UTF-8 HTML.
                detialWebview.loadDataWithBaseURL(null, detial, "text/html", "utf-8", null);
            }
        }
    }

    /**
     * Can only be called after the view is bound, because detialWebview is null before binding and
     * after unbinding.
     */
    public void setData(String detial) {
        if (!TextUtils.isEmpty(detial)) {
            detialWebview.loadDataWithBaseURL(null, detial, "text/html", "utf-8", null);
        }
    }

}
