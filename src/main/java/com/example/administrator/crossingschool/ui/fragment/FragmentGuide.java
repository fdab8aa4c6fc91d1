/*
 * Hosts a WebView with no presenter; the owner loads pages into it through loadUrl.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.fragment.BaseFragment;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;

public class FragmentGuide extends BaseFragment {

    @BindView(R.id.wv_content)
    WebView wvContent;

    public static FragmentGuide newInstance() {
        return new FragmentGuide();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guide;
    }

    @Override
    protected BasePresenter initPresenter() {
        // This screen has no presenter, so the base class gets null.
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // JavaScript is enabled, and setting a plain WebViewClient keeps link navigation inside
        // this WebView instead of handing it to another app.
        wvContent.getSettings().setJavaScriptEnabled(true);
        wvContent.setWebViewClient(new WebViewClient());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mViewBinder != null) {
            // Releases the Butter Knife bindings when the fragment is destroyed, if any were made.
            mViewBinder.unbind();
        }
    }

    public void loadUrl(String url) {
        Log.e("TAG", "loadUrl: compassurl=="+url );
        // Needs wvContent bound, so it must be called after the fragment's view has been created.
        wvContent.loadUrl(url);
    }
}
