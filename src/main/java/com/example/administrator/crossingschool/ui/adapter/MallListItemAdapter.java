/*
 * Binds one product card in a store grid: image, name, purchase count, price and remaining stock.
 * The price label depends on the sell type and on the static levelUtil.live flag.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.MallEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.util.levelUtil;

import java.util.List;

public class MallListItemAdapter extends BaseQuickAdapter<MallEntity.EntityBean.CourseListBean.CourseStoreListBean, BaseViewHolder> {
    public MallListItemAdapter(int layoutResId, @Nullable List<MallEntity.EntityBean.CourseListBean.CourseStoreListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MallEntity.EntityBean.CourseListBean.CourseStoreListBean item) {
        GlideImageLoader.loadImage(mContext,helper.getView(R.id.iv_image),R.drawable.loading,"http://media.example"+item.getLogo());
        helper.setText(R.id.tv_name, item.getCourseName())
                .setText(R.id.tv_count, item.getBogusBuycount()+"人购买");
        // Only the sell type "UKIDStore" is priced with the ¥ sign. A price of exactly 0.0 shows
        // the free label in either branch.
        if (TextUtils.equals(item.getSellType(),"UKIDStore")) {
            helper.setText(R.id.tv_price, item.getCurrentPrice()==0.0?"免费":"¥"+item.getCurrentPrice());
        }else {
            String name = "";
            // For other sell types the unit comes from levelUtil.live, so a price of 12.5 reads
            // "U币12.5" when the flag is set and "学分12.5" when it is not.
            if (levelUtil.live) {
                name ="U币";
            }else {
               name ="学分";
            }
            helper.setText(R.id.tv_price, item.getCurrentPrice()==0.0?"免费":name+item.getCurrentPrice());
        }

        helper.setText(R.id.tv_number, "剩余" + item.getStock() + "件");
    }
}
