/*
 * Binds the goods rows on the order submission screen: first logo image, course name, price,
 * quantity, an optional color and size line, and a currency label. The currency label depends on
 * the course's sell type and on the levelUtil.live flag, which the row reads at bind time.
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
import com.example.administrator.crossingschool.entity.extract.ShopCartBean;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.util.levelUtil;

import java.util.List;

public class SubmitOrdersGoodsAdapter extends BaseQuickAdapter<ShopCartBean, BaseViewHolder> {
    private Context context;

    public SubmitOrdersGoodsAdapter(Context context,int layoutResId, @Nullable List<ShopCartBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartBean item) {
        ImageView imageView = helper.getView(R.id.iv_submit_orders_image);
        // The logo may hold several comma-separated paths and only the first is used, so
        // "a.png,b.png" loads a.png. A null or empty logo gets no host prefix.
        String  logoImage = "";
        if (!TextUtils.isEmpty(item.getCourse().getLogo())){
            logoImage = "http://media.example" + item.getCourse().getLogo().split(",")[0];
        }
        GlideImageLoader.loadImage(context, imageView,logoImage);
        helper.setText(R.id.tv_sumit_orders_title, item.getCourse().getCourseName())
                .setText(R.id.tv_sumit_orders_price,String.valueOf(item.getCourse().getCurrentPrice()))
                .setText(R.id.tv_sumit_orders_number,"x" + item.getGoodsNumber());

        TextView textView = helper.getView(R.id.tv_color_type);
        // Both color and size must be non-null for the line to show; if either is null the line is
        // hidden.
        if (item.getColor() != null && item.getSize() != null){
            textView.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_color_type,"“" + item.getColor() + "”，“" + item.getSize() + "”");
        } else {
            textView.setVisibility(View.GONE);
        }
        // Goods whose sell type equals the store value show a currency sign. All others show one
        // of two point labels, chosen by levelUtil.live when the row binds.
        if (TextUtils.equals(item.getCourse().getSellType(),"UKIDStore")){
            helper.setText(R.id.tv_sumit_orders_price_1,"¥");
        }else {
            helper.setText(R.id.tv_sumit_orders_price_1,(levelUtil.live? "U币":"学分"));
        }
    }
}
