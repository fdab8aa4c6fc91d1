/*
 * Binds a shared feed card: author names, title, watch and like counts, an audit banner driven by
 * the auditStatus text, a dot button shown for one adapter type, and two images from the media
 * host. Taps on the head image, the dot and the name are registered as child clicks; remoData
 * drops a card and redraws the list.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.FeedsEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;

public class FeedListAdapter extends BaseQuickAdapter<FeedsEntity, BaseViewHolder> {
	
	/**
	 * Set in the constructor and read at every bind to decide the dot button's visibility.
	 */
	public int mType;
	
	public FeedListAdapter(int type) {
		super(R.layout.item_share_feed);
		mType = type;
	}
	
	@Override
	protected void convert(BaseViewHolder holder, FeedsEntity item) {
		// The name view shows the English name and the Chinese name on two lines.
		holder.setText(R.id.user_name_tv, String.format("%1$s\n%2$s", item.englishName, item
				.chineseName))
				.setText(R.id.title_tv, item.title)
				.setText(R.id.watch_number_tv, item.watchNum)
				.setText(R.id.like_number_tv, item.likeNum)
				.addOnClickListener(R.id.user_head_img)
				.addOnClickListener(R.id.tv_dian)
				.addOnClickListener(R.id.user_name_tv);
		
		TextView titleTv = holder.getView(R.id.title_tv_top);
		// auditStatus must be numeric text, or Integer.valueOf throws. When it is empty, or its
		// value is outside 0–3, or it is the text null, the banner is left as it was.
		if (!TextUtils.isEmpty(item.auditStatus) && !"null".equals(item.auditStatus)) {
			int statusType = Integer.valueOf(item.auditStatus);
			switch (statusType) {
				//0:初创建     1:审核中    2:审核通过 ,可见的    3:审核失败
				case 0:
				case 1:
					titleTv.setVisibility(View.VISIBLE);
					titleTv.setText("作品等待审核中");
					break;
				case 2:
					titleTv.setVisibility(View.GONE);
					break;
				case 3:
					titleTv.setVisibility(View.VISIBLE);
					titleTv.setText("作品未通过审核，再试试吧");
					break;
			}
		}
		
		TextView dianTv = holder.getView(R.id.tv_dian);
		// Only type 8 shows the dot button; both branches set visibility because rows are
		// recycled.
		if (mType == 8) {
			dianTv.setVisibility(View.VISIBLE);
		} else {
			dianTv.setVisibility(View.GONE);
		}
		
		ImageView avtImg = holder.getView(R.id.iv_avatar);
		GlideImageLoader.loadRoundCorner(mContext, avtImg,
				R.drawable.loading, "http://media.example" + item.videoAvatar);
		ImageView userHeadImg = holder.getView(R.id.user_head_img);
		GlideImageLoader.loadImage(mContext, userHeadImg,
				R.drawable.head_2, "http://media.example" + item.userAvatar);
	}
	
	/**
	 * Removes by equality from the backing data and refreshes every row rather than animating one
	 * removal.
	 */
	public void remoData(FeedsEntity item) {
		mData.remove(item);
		notifyDataSetChanged();
	}
}
