/*
 * Binds message rows: each shows the send time without seconds, a bracketed title chosen by type,
 * and HTML content rendered in a WebView.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.NewsEntity;
import com.example.administrator.crossingschool.util.Utils;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsEntity.EntityBean.QueryLetterListBean,BaseViewHolder> {
    public NewsAdapter(int layoutResId,@Nullable List<NewsEntity.EntityBean.QueryLetterListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity.EntityBean.QueryLetterListBean item) {
        helper.setText(R.id.tv_time, Utils.timeNoSecond(item.getAddTime()));
        // Type 10 is labeled a class notice; every other type is a system message.
        if (item.getType() == 10){
            helper.setText(R.id.tv_title,"【班级通知】");
        }else{
            helper.setText(R.id.tv_title,"【系统消息】");
        }
//                    内容填充
        WebView webView = helper.getView(R.id.wv_content);
        //设置背景颜色 透明
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        //设置 Webview 背景
        webView.getBackground().setAlpha(0);
        // The background is first made fully transparent so the row shows through. The content is
        // then loaded as UTF-8 HTML with no base URL.
        webView.loadDataWithBaseURL(null,item.getContent(),"text/html", "utf-8",null);
    }
}
