/*
 * Lists specialties as entries with an image and a name. The selected flag on each item alone
 * decides the highlight colors, so changing the selection means updating the items' flags and
 * binding the rows again.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.SpecialtyListEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;

import java.util.List;

public class SpecialtyListAdapter extends BaseQuickAdapter<SpecialtyListEntity.EntityBean,BaseViewHolder> {

    public SpecialtyListAdapter(int layoutResId, @Nullable List<SpecialtyListEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialtyListEntity.EntityBean item) {
        ImageView view = helper.getView(R.id.iv_image);
        GlideImageLoader.loadImage(mContext,view, "http://media.example" + item.getSpecialtyImgUrl());
        helper.setText(R.id.tv_name,item.getSpecialtyName());
        TextView textView = helper.getView(R.id.tv_name);
        // Marks the name view selected on every row, whatever the item's own flag. The item's flag
        // drives only the colors below.
        textView.setSelected(true);
        // A selected item gets the highlight text and background colors. Otherwise the background
        // is set to white and the text to the default color, which resets recycled rows.
        if (item.isSelected()){
            helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.color2A58AD));
            helper.setBackgroundColor(R.id.ll_specialty,mContext.getResources().getColor(R.color.colorF9FCFF));
        } else {
            helper.setBackgroundColor(R.id.ll_specialty,mContext.getResources().getColor(R.color.colorWhite));
            helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.color_33));
        }
    }
}
