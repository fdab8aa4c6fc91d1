/*
 * Binds recommended course cards: a rounded logo with a loading placeholder, course name, teacher,
 * live start time, level and specialty, plus a button label chosen by course type.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.HomeEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.util.Utils;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<HomeEntity.EntityBean.CourseBean, BaseViewHolder>{



    public RecommendAdapter(int layoutResId, @Nullable List<HomeEntity.EntityBean.CourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEntity.EntityBean.CourseBean item) {
        Log.e("TAG", "convert: item.getLogo()=http://media.example"+item.getLogo());
        GlideImageLoader.loadRoundCorner(mContext,(ImageView) helper.getView(R.id.home_main_img), R.drawable.loading,"http://media.example"+item.getLogo());
        // Teacher and time get fixed text prefixes. The whole card layout is registered as a child
        // click target, so taps reach the host's item-child listener.
        helper.setText(R.id.course_name,item.getCourseName())
                .setText(R.id.teacher_name,"主讲老师："+item.getTeacherName())
                .setText(R.id.live_time,"直播时间："+ Utils.timeNoSecond(item.getBeginTime()))
                .setText(R.id.course_level,item.getLevelShowName())
                .setText(R.id.course_specialty,item.getSpecialtyName())
                .addOnClickListener(R.id.home_recycle_relativelayout);
        // Type 0 shows the preview label; any other type shows the live label.
        if (item.getType()==0){
            helper.setText(R.id.course_button,"进入预告");
        }else {
            helper.setText(R.id.course_button,"进入直播");
        }
    }
}
