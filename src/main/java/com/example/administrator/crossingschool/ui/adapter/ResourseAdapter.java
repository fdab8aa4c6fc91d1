/*
 * Binds resource course cards with a rounded logo, course type, name, recommended age, price and a
 * count.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.extract.ResourseBean;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.util.levelUtil;

import java.util.List;

public class ResourseAdapter extends BaseQuickAdapter<ResourseBean, BaseViewHolder> {
    public ResourseAdapter(int layoutResId, @Nullable List<ResourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourseBean item) {
        GlideImageLoader.loadRoundCorner(mContext, (ImageView) helper.getView(R.id.iv_course_img),R.drawable.loading,
                "http://media.example"+item.getLogo());
        // The unit word comes from the global levelUtil.live flag: U币 when true, 学分 otherwise.
        String live = levelUtil.live?"U币":"学分";
        // A zero price shows 免费 (free); otherwise the unit, a space and the price, so price 20
        // with the flag off gives "学分 20". The count becomes text by appending an empty string.
        helper.setText(R.id.tv_course_type,item.getLittleName()) //课程类型
                .setText(R.id.tv_course_name,item.getCourseName()) // 课程名字
                .setText(R.id.tv_course_level,"推荐年龄："+item.getFitAge()) // 推荐年龄
                .setText(R.id.tv_price,item.getCurrentPrice()==0?"免费":live+" "+item.getCurrentPrice()) //课程价格
                .setText(R.id.tv_browse,item.getBogusBuycount()+"");
    }
}
