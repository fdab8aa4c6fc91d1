/*
 * Shows each spec of a label as a checkbox: tagged specs are checked in blue, untagged ones are
 * unchecked in black, and specs whose count is zero are disabled and grey. Taps go to the
 * adapter's child-click listener, and the adapter never changes the flags itself.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.ChooseGoodTypeEntity;

import java.util.List;

public class ChooseGoodTypeAdapter extends BaseQuickAdapter<ChooseGoodTypeEntity.EntityBean.StoreLabelListBean.SpecsListBean, BaseViewHolder> {

    List<ChooseGoodTypeEntity.EntityBean.StoreLabelListBean.SpecsListBean> data;
    public ChooseGoodTypeAdapter(@Nullable List<ChooseGoodTypeEntity.EntityBean.StoreLabelListBean.SpecsListBean> data) {
        super(R.layout.item_choose_good_type, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseGoodTypeEntity.EntityBean.StoreLabelListBean.SpecsListBean standardBean) {
        CheckBox checkBox = holder.getView(R.id.color_checkbox);
        if (standardBean.isTag()) {
            checkBox.setTextColor(mContext.getResources().getColor(R.color.blueo85ee4));
            checkBox.setChecked(true);
        } else {
            checkBox.setTextColor(mContext.getResources().getColor(R.color.Black));
            checkBox.setChecked(false);
        }
        // Runs after the tag colouring so the grey overrides blue or black; a tagged spec with
        // count 0 stays checked but grey and disabled.
        if (standardBean.getSpecNum() == 0) {
            checkBox.setEnabled(false);
            checkBox.setTextColor(mContext.getResources().getColor(R.color.grayc5));
        } else {
            // Re-enabled explicitly because a recycled row may have been disabled for a zero-count
            // spec.
            checkBox.setEnabled(true);
        }
        checkBox.setText(standardBean.getSpecName());
        holder.addOnClickListener(R.id.color_checkbox);
    }
}
