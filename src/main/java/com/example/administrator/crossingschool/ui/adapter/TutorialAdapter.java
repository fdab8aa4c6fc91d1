/*
 * Binds remediation course rows using the same view ids as SpecialtyAdapter: rounded image, course
 * name, level, teacher, and live start time formatted by Utils.timeNoSecond. Unlike
 * SpecialtyAdapter, it hides the type label and always shows the tutoring button label. The row
 * container is registered as a child click.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.RemediationEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.util.Utils;

import java.util.List;

/**
 * 干货补习适配器
 */

public class TutorialAdapter extends BaseQuickAdapter<RemediationEntity.EntityBean.CourseRemediationDtoListBean,BaseViewHolder> {
    public TutorialAdapter(int layoutResId, @Nullable List<RemediationEntity.EntityBean.CourseRemediationDtoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemediationEntity.EntityBean.CourseRemediationDtoListBean item) {
        ImageView imageView = helper.getView(R.id.iv_course_img);
        GlideImageLoader.loadRoundCorner(mContext,imageView,R.drawable.loading, "http://media.example" + item.getImgUrl());
        // The type view is hidden and the button text is fixed, so no status field is read here.
        helper.setVisible(R.id.tv_course_type,false)
                .setText(R.id.tv_course_name,item.getCourseName())
                .setText(R.id.tv_course_level,item.getLevelName())
                .setText(R.id.tv_teacher_name,"直播老师：" + item.getTeacherName())
                .setText(R.id.tv_live_time,"直播时间：" + Utils.timeNoSecond(item.getLiveBeginTime()))
                .setText(R.id.tv_course_button,"进入补习")
                .addOnClickListener(R.id.home_recycle_relativelayout1);

    }
}
