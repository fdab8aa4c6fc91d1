/*
 * Binds delivery address rows for order submission: consignee name and phone, the address detail,
 * and a check image that mirrors each item's check flag. The edit icon and the whole row are
 * registered as child clicks for the adapter's listener to handle.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.extract.UserAddressBean;

import java.util.List;

public class SubmitOrdersAddressListAdapter extends BaseQuickAdapter<UserAddressBean, BaseViewHolder> {


    private int defaultaddress;

    public SubmitOrdersAddressListAdapter(int i,int layoutResId, @Nullable List<UserAddressBean> data) {
        super(layoutResId, data);
        defaultaddress = i;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAddressBean item) {
        ImageView checkBox = helper.getView(R.id.iv_submit_check);
        // The consignee line joins name and phone with a comma after a fixed label, and the
        // address gets its own label.
        helper.setText(R.id.tv_consignee_And_phone, "收货人：" + item.getName() + "," + item.getTel())
                .setText(R.id.tv_submit_consignee_address_adapter, "收货地址：" + item.getDetail())
                .addOnClickListener(R.id.iv_submit_edit)
                .addOnClickListener(R.id.rl_submit_adapter);

        // The check image follows item.isCheck, so selecting an address means changing the flags
        // and binding the rows again.
        if (item.isCheck()){
            checkBox.setImageResource(R.drawable.cart_selected);
        } else {
            checkBox.setImageResource(R.drawable.cart_unselected);
        }
    }
}
