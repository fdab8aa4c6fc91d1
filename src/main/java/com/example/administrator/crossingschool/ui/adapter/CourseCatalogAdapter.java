/*
 * Binds one course row: a rounded cover with a loading placeholder from the media host plus the
 * image path, type, name, level, teacher, formatted live start time, and an action button labelled
 * by the course status.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.CourseListEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.util.Utils;

import java.util.List;

public class CourseCatalogAdapter extends BaseQuickAdapter<CourseListEntity.EntityBean
		.CourseListDtoListBean, BaseViewHolder> {
	public CourseCatalogAdapter(int layoutResId, @Nullable List<CourseListEntity.EntityBean
			.CourseListDtoListBean> data) {
		super(layoutResId, data);
	}
	
	@Override
	protected void convert(BaseViewHolder holder, CourseListEntity.EntityBean.CourseListDtoListBean
			item) {
		GlideImageLoader.loadRoundCorner(mContext, ((ImageView) holder.getView(R.id
				.iv_course_img)),
				R.drawable.loading, "http://media.example" + item.getImgUrl());
		holder
				.setText(R.id.tv_course_type, item.getSpecialtyName())
				.setText(R.id.tv_course_name, item.getCourseName())
				.setText(R.id.tv_course_level, item.getLevelName())
				.setText(R.id.tv_teacher_name, "主讲老师：" + item.getTeacherName())
				.setText(R.id.tv_live_time, "直播时间：" + Utils.timeNoSecond(item
						.getLiveBeginTime()))
				.addOnClickListener(R.id.tv_course_button);
		
		// Status 0 to 3 label the button as entering the preview, review, make-up lesson or live
		// class; any other value sets no text, so a recycled row keeps its previous label. Button
		// taps reach the host through the child-click registration above.
		switch (item.getIsStatus()) {
			case 0:
				holder.setText(R.id.tv_course_button, "进入预告");
				break;
			case 1:
				holder.setText(R.id.tv_course_button, "进入复习");
				break;
			case 2:
				holder.setText(R.id.tv_course_button, "进入补习");
				break;
			case 3:
				holder.setText(R.id.tv_course_button, "进入直播");
				break;
		}
	}
}
