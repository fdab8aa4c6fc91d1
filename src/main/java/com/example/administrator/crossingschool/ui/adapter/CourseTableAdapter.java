/*
 * Binds each KPoint to a fixed item layout, showing its name and a rounded thumbnail loaded from
 * the media host plus the item's thumbnail path, with a loading placeholder.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.ThemeDetialEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;

import java.util.List;

public class CourseTableAdapter extends BaseQuickAdapter<ThemeDetialEntity.EntityBean
		.KPoint, BaseViewHolder> {
	/**
	 * The layout is fixed; only the list is handed to the base adapter.
	 */
	public CourseTableAdapter(Context context, @Nullable List data) {
		super(R.layout.item_course_table_layout, data);
	}
	
	@Override
	protected void convert(BaseViewHolder holder, ThemeDetialEntity.EntityBean.KPoint item) {
		holder.setText(R.id.course_table_text, item.getName());
		GlideImageLoader.loadRoundCorner(mContext, ((ImageView) holder.getView(R.id.course_table_img)),
						R.drawable.loading, "http://media.example" + item.getThumbNailImg());
		
	}
}
