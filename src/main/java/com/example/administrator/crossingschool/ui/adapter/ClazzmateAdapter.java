/*
 * Binds one classmate row: a team badge from the faction text, an avatar from the media host plus
 * the picture path, level, name, completed hours and an achievement title coloured by a numeric
 * code. Rows are recycled, so each branch sets visibility explicitly, and the title's layout
 * colour is cached on the view so later rows can get it back.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.ClazzGradesInfoEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.util.Utils;

import java.util.List;

public class ClazzmateAdapter extends BaseQuickAdapter<ClazzGradesInfoEntity.EntityBean
		.UserInfoBean, BaseViewHolder> {
	public ClazzmateAdapter(int layoutResId, @Nullable List<ClazzGradesInfoEntity.EntityBean
			.UserInfoBean> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder holder, ClazzGradesInfoEntity.EntityBean
			.UserInfoBean bean) {
		ImageView iv = ((ImageView) holder.getView(R.id.team_img));
		// Only the exact texts blue and red show a badge; null, empty or any other faction hides
		// it, so a recycled row never keeps an earlier classmate's badge.
		if (bean.getFaction() == null || bean.getFaction().isEmpty()) {
			iv.setVisibility(View.GONE);
		}
		else if (bean.getFaction().equals("blue")) {
			iv.setVisibility(View.VISIBLE);
			iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.blue_team));
		}
		else if (bean.getFaction().equals("red")) {
			iv.setVisibility(View.VISIBLE);
			iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.red_team));
		}
		else {
			iv.setVisibility(View.GONE);
		}
		GlideImageLoader.loadImage(mContext, (ImageView) holder.getView(R.id.iv_image),
				"http://media.example" + bean.getPicImg());
		// An empty grade name falls back to lv0. The more button and the avatar are registered as
		// child clicks for the host's child-click listener.
		holder
				.setText(R.id.tv_level, TextUtils.isEmpty(bean.getGradeName()) ? "lv0" : bean
						.getGradeName())
				.setText(R.id.tv_name, bean.getShowName())
				.setText(R.id.tv_hour, bean.getCompleteHours() + "课时")
				.addOnClickListener(R.id.iv_more)
				.addOnClickListener(R.id.iv_image);
		int achivcolor = bean.getAchievementColor();
		int color = -1;
		switch (achivcolor) {
			//>	1:绿	2:蓝	3:紫	4:红	5:黄
			case 1:
				color = Color.GREEN;
				break;
			case 2:
				color = Color.BLUE;
				break;
			case 3:
				color = Utils.getColor(R.color.colorPurple);
				break;
			case 4:
				color = Color.RED;
				break;
			case 5:
				color = Utils.getColor(R.color.colorYellow);
				break;
			// Code 6 writes the name into the separate tv_title_seven view and returns before the
			// colour logic, so that view keeps its layout styling.
			case 6:
				holder.setVisible(R.id.tv_title_seven, true)
						.setText(R.id.tv_title_seven, bean.getAchievementName())
						.setVisible(R.id.tv_title, false);
				return;
			default:
				color = -1;
		}
		holder.setText(R.id.tv_title, bean.getAchievementName())
				.setVisible(R.id.tv_title, true)
				.setVisible(R.id.tv_title_seven, false);
		TextView title = holder.getView(R.id.tv_title);
		// The tag is written only on the view's first bind, before any setTextColor call, so it
		// holds the layout's ColorStateList rather than a colour left by an earlier row.
		if (title.getTag(R.id.tv_title) == null) {
			title.setTag(R.id.tv_title, title.getTextColors());
		}
		// -1 means no colour was chosen, so the title gets back the colour from its layout.
		if (color == -1) {
			title.setTextColor((ColorStateList) title.getTag(R.id.tv_title));
			return;
		}
		holder.setTextColor(R.id.tv_title, color);
	}
}
