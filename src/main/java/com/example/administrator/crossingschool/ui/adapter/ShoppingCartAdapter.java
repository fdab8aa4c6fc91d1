/*
 * Binds shopping cart entries: price and name, a check image that mirrors the selection flag, and
 * a quantity counter capped at the course stock. Taps on the check image and the delete button are
 * registered as child clicks, so the adapter's child click listener handles them. Counter changes
 * go to the hosting activity with the goods id, the new count and the row position.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.extract.ShopCartBean;
import com.example.administrator.crossingschool.ui.activity.ShoppingCartActivity;
import com.example.administrator.crossingschool.view.CountView;

import java.util.List;

public class ShoppingCartAdapter extends BaseQuickAdapter<ShopCartBean, BaseViewHolder> {

    public ShoppingCartAdapter(int layoutResId, @Nullable List<ShopCartBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShopCartBean item) {

        // Concatenating the price with an empty string turns the numeric price into text for the
        // view.
        helper.setText(R.id.tv_price, item.getCourse().getCurrentPrice() +"")
                .setText(R.id.tv_name, item.getCourse().getCourseName())
                .addOnClickListener(R.id.iv_check)
                .addOnClickListener(R.id.btnDelete);

        //checkbox
        ImageView iv_check = helper.getView(R.id.iv_check);

        if (item.isCheck()) {
            iv_check.setImageResource(R.drawable.cart_selected);
        } else {
            iv_check.setImageResource(R.drawable.cart_unselected);
        }

        //设置一下CountView的初始值
        CountView cv_counter = helper.getView(R.id.cv_counter);
        //增减接口
        Log.e("TAG", "convert: item.getCourse().getStock()==" + item.getCourse().getStock());
        // The counter's cap comes from the course stock and is set before the current goods number
        // is shown.
        cv_counter.setMax(item.getCourse().getStock());
        cv_counter.setTvNumber(item.getGoodsNumber());
        cv_counter.setOnCounterListener(new CountView.OnCounterListener() {
            @Override
            public void counter(int count) {
                ((ShoppingCartActivity) mContext).refreshShopcart(item.getGoodsid(), count, helper.getLayoutPosition());
            }
        });

    }


}
