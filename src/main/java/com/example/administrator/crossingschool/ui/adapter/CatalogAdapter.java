/*
 * Binds each course week to a card 160dp high that shows the week name and a round-cornered cover
 * image. Only the first card gets a 15dp top margin, so the space between cards comes from each
 * card's 15dp bottom margin. Clicks on the image are passed to the adapter's child-click listener.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.WeekListEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.util.Utils;

import java.util.List;

public class CatalogAdapter extends BaseQuickAdapter<WeekListEntity.EntityBean.CourseWeekDtoListBean, BaseViewHolder> {

    public CatalogAdapter(int layoutResId, @Nullable List<WeekListEntity.EntityBean.CourseWeekDtoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WeekListEntity.EntityBean.CourseWeekDtoListBean entityBean) {
        RelativeLayout rlContent = holder.getView(R.id.rl_content);
        // New params are built on each bind, so a recycled view never keeps the margins of its
        // earlier position.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dp2px(mContext, 160.0F));
        if (holder.getLayoutPosition() == 0) {
            layoutParams.setMargins(Utils.dp2px(mContext, 10.0F), Utils.dp2px(mContext, 15.0F), Utils.dp2px(mContext, 10.0F), Utils.dp2px(mContext, 15.0F));
        } else {
            layoutParams.setMargins(Utils.dp2px(mContext, 10.0F), 0, Utils.dp2px(mContext, 10.0F), Utils.dp2px(mContext, 15.0F));
        }
        rlContent.setLayoutParams(layoutParams);

        holder.setText(R.id.tv_week_number, entityBean.getWeekName())
                .addOnClickListener(R.id.iv_week_image);

        // The image address is a fixed host prefix followed by the bean's image path, with
        // R.drawable.loading passed along.
        GlideImageLoader.loadRoundCorner(mContext, (ImageView) holder.getView(R.id.iv_week_image), R.drawable.loading, "http://images.example" + entityBean.getImgUrl());

    }
}
