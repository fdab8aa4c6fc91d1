/*
 * Binds weekly resource rows: each loads an image from the item's path and shows the week name.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.ResourseEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;

import java.util.List;

public class ResourseListAdapter extends BaseQuickAdapter<ResourseEntity.EntityBean.ResourceListBean,BaseViewHolder> {
    public ResourseListAdapter(int layoutResId, @Nullable List<ResourseEntity.EntityBean.ResourceListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourseEntity.EntityBean.ResourceListBean item) {
        // The image path is appended to the fixed media host prefix before loading.
        GlideImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.iv_image),"http://media.example"+item.getImgUrl());
        helper.setText(R.id.tv_name,item.getWeekName());
    }
}
