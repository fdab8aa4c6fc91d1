/*
 * Binds theme list rows: the theme name and a rounded logo loaded from the media host. The logo
 * image is registered as a child click, so taps on it reach the adapter's child click listener.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.ThemeCourseEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;

import java.util.List;

public class ThemeCourseAdapter extends BaseQuickAdapter<ThemeCourseEntity.EntityBean.ThemeListBean, BaseViewHolder> {
    public ThemeCourseAdapter(int layoutResId, @Nullable List<ThemeCourseEntity.EntityBean.ThemeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeCourseEntity.EntityBean.ThemeListBean item) {
        // TAG is not declared here and resolves to the one inherited from the base adapter.
        Log.e(TAG, "convert: " + item.getThemeName());
        helper.setText(R.id.tv_theme_name,item.getThemeName())
              .addOnClickListener(R.id.iv_theme_image);

        ImageView view = helper.getView(R.id.iv_theme_image);
        GlideImageLoader.loadRoundCorner(mContext,view,R.drawable.loading, "http://media.example" + item.getLogoUrl());
        // String.valueOf lets a null logo URL log as "null" instead of being passed on as a null
        // message.
        Log.e("图片地址",String.valueOf(item.getLogoUrl()));
    }

}
