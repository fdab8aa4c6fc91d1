/*
 * Binds the hot-course list. Each row gets a rounded course image, subject, course name, teacher,
 * live start time and a button label that depends on the course's type. Taps on the row's
 * container are reported through the base adapter's child-click listener.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.HomeEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.util.Utils;

import java.util.List;

/**
 * 描述:热门课程
 */
public class HotAdapter extends BaseQuickAdapter<HomeEntity.EntityBean.CourseBean, BaseViewHolder> {
    public HotAdapter(int layoutResId, @Nullable List<HomeEntity.EntityBean.CourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEntity.EntityBean.CourseBean item) {
        // The logo path is joined to the media host prefix, and the loading drawable is shown
        // until the image loads.
        GlideImageLoader.loadRoundCorner(mContext,helper.getView(R.id.iv_course_img),R.drawable.loading,"http://media.example"+item.getLogo());
        // Registering the container's id makes taps on it reach the adapter's child-click listener
        // rather than the item-click listener.
        helper.setText(R.id.tv_course_type, item.getSpecialtyName())
                .setText(R.id.tv_course_name_hours, item.getCourseName())
                .setText(R.id.tv_teacher_name, "直播老师：" + item.getTeacherName())
                .setText(R.id.tv_live_time, "今日直播：" + Utils.timeNoSecond(item.getBeginTime()))
                .addOnClickListener(R.id.home_recycle_relativelayout1);
        // Only type 1 gets the first button label. Every other type value, zero included, gets the
        // second one.
        if (item.getType()==1) {
            helper.setText(R.id.tv_course_button, "进入复习");
        }else {
           helper.setText(R.id.tv_course_button, "进入补习");
        }
    }
}
