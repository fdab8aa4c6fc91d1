/*
 * Binds course list entries into one shared row layout in one of two modes, chosen by the type
 * string given at construction. The normal mode shows the main image, teacher, live time, level
 * and a button label that depends on the live state. The theme mode shows the second image, the
 * course name, a fitting age and a fixed label, and hides the level. Both image views live in the
 * same layout, so each bind toggles their visibility and only one of them shows per row. A type
 * string that matches neither mode leaves the row as it was inflated or last bound.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.SchoolCourseEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;

import java.util.List;

public class SchoolCourseAdapter extends BaseQuickAdapter<SchoolCourseEntity.EntityBean.CourseListBean, BaseViewHolder> {
    private final String THEME_TYPE = "theme_type";
    private final String NOMAL_TYPE = "nomal_type";
    Context mContext;
    /**
     * Compared with equals against NOMAL_TYPE and THEME_TYPE on every bind, so it must not be
     * null.
     */
    String type;
    /**
     * Both image fields are reassigned on each convert call, so they only ever hold the views of
     * the row bound last.
     */
    ImageView imageView;
    ImageView nomalView;

    public SchoolCourseAdapter(Context mContext, String type, @Nullable List data) {
        super(R.layout.home_recycle_school_layout, data);
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolCourseEntity.EntityBean.CourseListBean item) {
        nomalView = helper.getView(R.id.home_main_img);
        imageView = helper.getView(R.id.iv_course_img);
        if (type.equals(NOMAL_TYPE)) {
            nomalView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            TextView mTextview = helper.getView(R.id.course_button);
            String level;
            int levelTemp = item.getLevel();
            // Level 0 shows "Reception" and any other number reads as "Year n", so a level of 3
            // becomes "Year 3".
            if (levelTemp == 0) {
                level = "Reception";
            } else {
                level = "Year " + String.valueOf(levelTemp);
            }
            helper.setText(R.id.teacher_name, "直播老师：" + item.getTeacherNames()).setText(R.id.live_time, item.getLiveMessage()).setText(R.id.course_level, level).setText(R.id.course_name, item.getCourseName());
            // The live state is compared as a string: "0" gives the enter-live label, "1" the
            // pre-class practice label and "-1" the ended label. Any other value leaves the button
            // text unchanged.
            if (TextUtils.equals("0", item.getLiveState())) {
                mTextview.setText("进入直播");
            } else if (TextUtils.equals("1", item.getLiveState())) {
                mTextview.setText("课前练习");
            } else if (TextUtils.equals("-1", item.getLiveState())) {
                mTextview.setText("已结束");
                mTextview.setClickable(false);
            }
            // The item's logo path is appended to a fixed media host to build the image URL.
            GlideImageLoader.loadRoundCorner(mContext, nomalView, R.drawable.loading, "http://media.example" + item.getLogo());
        } else if (type.equals(THEME_TYPE)) {
            nomalView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // Theme mode reuses the teacher and live-time views, putting the course name and a
            // "suitable for" age text in them.
            helper.setText(R.id.teacher_name, item.getCourseName()).setText(R.id.live_time, "适合" + item.getFitAge()).setText(R.id.course_button, "点击查看");
            TextView textView = helper.getView(R.id.course_level);
            textView.setVisibility(View.GONE);
            GlideImageLoader.loadRoundCorner(mContext, imageView, R.drawable.loading, "http://media.example" + item.getLogo());
        }


    }
}
