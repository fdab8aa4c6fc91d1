/*
 * Binds the courses in a member's class-hours list. Each row gets a thumbnail from the media host,
 * subject, teacher, live start time, course name and a fixed button label.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.MyClassHoursEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.ui.activity.myactivity.MyClassHourMembersActivity;

import java.util.List;

public class MyClassHourMembersAdapter extends BaseQuickAdapter<MyClassHoursEntity.EntityBean.CourseListBean, BaseViewHolder> {

    private ImageView ivCourseImg;
    private Context context;

    /**
     * The constructor accepts only the MyClassHourMembersActivity and keeps it for image loading.
     */
    public MyClassHourMembersAdapter(MyClassHourMembersActivity context,int layoutResId, List<MyClassHoursEntity.EntityBean.CourseListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyClassHoursEntity.EntityBean.CourseListBean item) {

        // Each bind overwrites this field, so it refers only to the row being bound at that
        // moment.
        ivCourseImg = helper.getView(R.id.iv_course_img);
        // The thumbnail path is appended to the media host prefix.
        String url = "http://media.example" + item.getThumbNailImg();
        GlideImageLoader.loadImage(context, ivCourseImg, url);
        helper.setText(R.id.tv_course_type, item.getSubjectName())
                .setText(R.id.tv_teacher_name, "主讲老师：" + item.getTeacherName())
                .setText(R.id.tv_live_time, "直播时间：" + item.getLiveBeginTime())
                .setText(R.id.tv_course_name_hours, item.getName())
                .setText(R.id.tv_course_button,"学习课程");
    }

}
