/*
 * Binds the home page's mixed list, where each live-course item's type picks one of three layouts.
 * Type 1 rows are section headers that show a title, an icon and an empty-list hint. Types 2 and 3
 * share one binding that fills in teacher, time, grade, course name, a state-dependent action
 * button and a rounded cover image. The adapter base class calls convert once per visible row, and
 * the type registrations in the constructor must cover every type that convert handles.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.HomePageEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;

import java.util.List;

public class HomePageAdapter extends BaseMultiItemQuickAdapter<HomePageEntity.EntityBean.LiveListBean,BaseViewHolder> {

    public HomePageAdapter(List<HomePageEntity.EntityBean.LiveListBean> data) {
        // The base multi-type adapter looks up each item's layout from these registrations, so
        // every value getItemType can return must be registered here before rows are created.
        super(data);
        //请记住也必须先绑定支持的类型，然后再写代码逻辑里面写上对应的binding代码
        addItemType(1, R.layout.home_recycle_header_layout);
        addItemType(2, R.layout.home_recycle_recomend_layout);
        addItemType(3, R.layout.home_recycle_school_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageEntity.EntityBean.LiveListBean item) {
        // The value returned by getItemType picks both the layout (from the constructor's
        // registrations) and the branch below that fills it in.
        switch (item.getItemType()){
            case 1:
                //标题栏
                TextView null_tv = helper.getView(R.id.tv_live_null);
                helper.setText(R.id.title,item.getType());
                // Only the two known header titles set the hint visibility and icon; a header with
                // any other title keeps whatever the recycled view last showed.
                if (TextUtils.equals("精彩直播", item.getType())) {
                    // The hint is hidden only when getData_null() returns exactly "datagone". Any
                    // other value, null included, shows it, because TextUtils.equals treats null
                    // as unequal to the literal.
                    if (TextUtils.equals("datagone",item.getData_null())) {
                        null_tv.setVisibility(View.GONE);
                    }else {
                        null_tv.setVisibility(View.VISIBLE);
                    }
                    helper.setImageResource(R.id.img,R.drawable.live_wonder);
                }else if (TextUtils.equals("推荐直播", item.getType())) {
                    if (TextUtils.equals("datagone",item.getData_null())) {
                        null_tv.setVisibility(View.GONE);
                    }else {
                        null_tv.setVisibility(View.VISIBLE);
                    }
                    helper.setImageResource(R.id.img,R.drawable.live_recommend);
                }
                break;
            // Case 2 has no break, so recommendation rows run the same binding as case 3 on their
            // matching layout.
            case 2:
                //课程推荐
            case 3:
                //专门属于我们的老师
                String levels = "";
                String level = item.getLevel();
                // The grade label comes from the level string: "0" becomes "Reception", and any
                // other value is appended, so "3" gives "Year 3".
                if (TextUtils.equals("0",level)) {
                    //0为学前班
                    levels = "Reception";
                }else {
                    levels = "Year " + level;
                }
                helper.setText(R.id.teacher_name,"直播老师：" + item.getTeacherNames())
                        .setText(R.id.live_time,item.getLiveMessage())
                        .setText(R.id.course_level,levels)
                        .setText(R.id.course_name,item.getCourseName());
                TextView course_button = helper.getView(R.id.course_button);
                // Any live state other than "0", "1" or "-1" leaves the button's text and
                // clickability as the recycled view last had them.
                if (TextUtils.equals("0",item.getLiveState())) {
                    //0进入直播
                    course_button.setText("进入直播");
                    course_button.setClickable(true);
                }else if (TextUtils.equals("1",item.getLiveState())) {
                    //1课前练习
                    course_button.setText("课前练习");
                    course_button.setClickable(true);
                }else if (TextUtils.equals("-1",item.getLiveState())) {
                    //-1已结束
                    course_button.setText("已结束");
                    course_button.setClickable(false);
                }
                // The item's logo path is appended to the fixed media host prefix. The loading
                // drawable is shown until the image arrives.
                GlideImageLoader.loadRoundCorner(mContext,helper.getView(R.id.home_main_img),R.drawable.loading,"http://media.example"+item.getLogo());
                break;
        }
    }
}
