/*
 * Shows each store label as a checkbox named after the label and checked when its tag flag is set,
 * and passes taps to the adapter's child-click listener; the adapter never changes the flag
 * itself.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.ChooseGoodTypeEntity;

import java.util.List;

public class ChooseGoodColorAdapter extends BaseQuickAdapter<ChooseGoodTypeEntity.EntityBean.StoreLabelListBean, BaseViewHolder> {

    List<ChooseGoodTypeEntity.EntityBean.StoreLabelListBean> data;
    public ChooseGoodColorAdapter(@Nullable List<ChooseGoodTypeEntity.EntityBean.StoreLabelListBean> data) {
        super(R.layout.item_choose_good_type, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseGoodTypeEntity.EntityBean.StoreLabelListBean standardBean) {
        CheckBox checkBox = holder.getView(R.id.color_checkbox);
        // The checked state is set in both branches because recycled rows would otherwise keep an
        // earlier label's state.
        if (standardBean.isTag()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        checkBox.setText(standardBean.getLabelName());
        holder.addOnClickListener(R.id.color_checkbox);
    }
}
