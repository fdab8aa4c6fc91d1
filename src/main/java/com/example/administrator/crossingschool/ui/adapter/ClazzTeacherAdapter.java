/*
 * Fills each teacher item in the horizontal strip with a photo loaded by GlideImageLoader and the
 * teacher's name.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.ClazzGradesInfoEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;

import java.util.List;

public class ClazzTeacherAdapter extends BaseQuickAdapter<ClazzGradesInfoEntity.EntityBean.TeacherListBean, BaseViewHolder> {

    public ClazzTeacherAdapter(int layoutResId, @Nullable List<ClazzGradesInfoEntity.EntityBean.TeacherListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClazzGradesInfoEntity.EntityBean.TeacherListBean item) {

        // The picture path is appended to a fixed host before loading, so only the path comes from
        // the item.
        GlideImageLoader.loadImage(mContext, (ImageView) holder.getView(R.id.iv_image), "http://app.example" + item.getPicPath());
        holder.setText(R.id.tv_name, item.getName());
    }
}
