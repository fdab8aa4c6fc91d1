/*
 * Binds a list of orders. Each row shows the order number and a Chinese payment status coloured by
 * state, and the bottom bar appears only for unpaid orders. A nested RecyclerView lists the
 * order's courses through the inner AllOrdersInfoAdapter. The cancel and pay views are registered
 * as child clicks, so taps on them go to whoever listens on this adapter rather than being handled
 * here.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.OrdersEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;

import java.util.List;

public class AllOrdersAdapter extends BaseQuickAdapter<OrdersEntity.EntityBean.OrderListBean, BaseViewHolder> {
    /**
     * Used for the status colours here and for image loading in the inner adapter, which reads it
     * directly because it is a non-static inner class.
     */
    private Context context;

    public AllOrdersAdapter(Context context, int layoutResId, @Nullable List<OrdersEntity.EntityBean.OrderListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrdersEntity.EntityBean.OrderListBean item) {
        String states = "";
        TextView tv_order_pay = helper.getView(R.id.tv_order_pay);
        LinearLayout ll_bottom = helper.getView(R.id.ll_bottom);
        RecyclerView rv_all_orders = helper.getView(R.id.rv_all_orders);

        // States match only in all upper or all lower case: "INIT" and "init" mean unpaid, but
        // "Init" matches nothing and leaves the status text empty.
        if (TextUtils.equals(item.getStates(), "INIT") || TextUtils.equals(item.getStates(), "init")) {
            states = "未支付";
            ll_bottom.setVisibility(View.VISIBLE);
            tv_order_pay.setTextColor(ContextCompat.getColor(context, R.color.colord22c33));
        } else if (TextUtils.equals(item.getStates(), "SUCCESS") || TextUtils.equals(item.getStates(), "success")) {
            states = "支付成功";
            ll_bottom.setVisibility(View.GONE);
            tv_order_pay.setTextColor(ContextCompat.getColor(context, R.color.color255DAA));
        } else if (TextUtils.equals(item.getStates(), "CANCEL") || TextUtils.equals(item.getStates(), "cancel")) {
            states = "取消支付";
            ll_bottom.setVisibility(View.GONE);
            tv_order_pay.setTextColor(ContextCompat.getColor(context, R.color.color5000));
        }
        // Registering these child ids makes BaseQuickAdapter report taps on cancel and pay through
        // its item-child click listener.
        helper.setText(R.id.tv_order_number, item.getOrderNo())
                .setText(R.id.tv_order_pay, states)
                .addOnClickListener(R.id.tv_cancle_orders)
                .addOnClickListener(R.id.tv_pay_orders);
        rv_all_orders.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.credits_recycleview_item_decoration));
        // Rows are recycled, so a tag stored under the list's own id marks that a divider has
        // already been added; without it every rebind would stack another divider.
        if (rv_all_orders.getTag(R.id.rv_all_orders) == null) {
            rv_all_orders.addItemDecoration(dividerItemDecoration);
            rv_all_orders.setTag(R.id.rv_all_orders, dividerItemDecoration);
        }
        // A new inner adapter is built on every bind, with this order's detail list and creation
        // time.
        rv_all_orders.setAdapter(new AllOrdersInfoAdapter(R.layout.item_submit_oreders_goods_adapter, item.getTrxorderDetailList(), item.getCreateTime()));
    }

    public class AllOrdersInfoAdapter extends BaseQuickAdapter<OrdersEntity.EntityBean.OrderListBean.TrxorderDetailListBean, BaseViewHolder> {
        private String CreateTime;

        public AllOrdersInfoAdapter(int layoutResId, @Nullable List<OrdersEntity.EntityBean.OrderListBean.TrxorderDetailListBean> data, String CreateTime) {
            super(layoutResId, data);
            this.CreateTime = CreateTime;
        }

        @Override
        protected void convert(BaseViewHolder helper, OrdersEntity.EntityBean.OrderListBean.TrxorderDetailListBean item) {
            ImageView iv_order_image = helper.getView(R.id.iv_submit_orders_image);
            // Course image paths are relative, so the media host is prefixed before the image is
            // loaded.
            String imageUrl = "http://media.example" + item.getCourseImgUrl();
            GlideImageLoader.loadImage(context, iv_order_image, imageUrl);
            helper.setText(R.id.tv_sumit_orders_title, item.getCourseName())
                  .setText(R.id.tv_sumit_orders_price, item.getCurrentPirce())
                  .setText(R.id.tv_sumit_orders_number, CreateTime);
        }
    }
}
