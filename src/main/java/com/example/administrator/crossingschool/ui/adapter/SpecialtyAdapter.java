/*
 * Binds specialty course entries into a card: rounded image, specialty name, course name, level,
 * teacher, live start time formatted by Utils.timeNoSecond, and a button label chosen by status.
 * The card's container is registered as a child click, so taps on it go to the adapter's child
 * click listener.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.SpecialtyCourseEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.util.Utils;

import java.util.List;

public class SpecialtyAdapter extends BaseQuickAdapter<SpecialtyCourseEntity.EntityBean.SpecialtyCourseListBean,BaseViewHolder>{
    public SpecialtyAdapter(int layoutResId, @Nullable List<SpecialtyCourseEntity.EntityBean.SpecialtyCourseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialtyCourseEntity.EntityBean.SpecialtyCourseListBean item) {

        ImageView imageView = helper.getView(R.id.iv_course_img);
        GlideImageLoader.loadRoundCorner(mContext,imageView,R.drawable.loading, "http://media.example" + item.getImgUrl());
        // Teacher and time get fixed text prefixes, and the row container is registered so taps on
        // it reach the child click listener.
        helper.setText(R.id.tv_course_type,item.getSpecialtyName())
                .setText(R.id.tv_course_name,item.getCourseName())
                .setText(R.id.tv_course_level,item.getLevelName())
                .setText(R.id.tv_teacher_name,"主讲老师：" + item.getTeacherName())
                .setText(R.id.tv_live_time,"直播时间：" + Utils.timeNoSecond(item.getLiveBeginTime()))
                .addOnClickListener(R.id.home_recycle_relativelayout1);

        // Status 0 gives the preview label, 1 the review label, 2 the tutoring label and 3 the
        // live label. Any other status leaves the button text as it was.
        switch (item.getIsStatus()){
            case 0:
                helper.setText(R.id.tv_course_button,"进入预告");
                break;
            case 1:
                helper.setText(R.id.tv_course_button,"进入复习");
                break;
            case 2:
                helper.setText(R.id.tv_course_button,"进入补习");
                break;
            case 3:
                helper.setText(R.id.tv_course_button,"进入直播");
                break;
            default:
        }

    }
}
