/*
 * Lists credit card offers in a plain BaseAdapter, inflating item_pay_online once per row and
 * caching its views in a holder kept as the row's tag so recycled rows skip the lookups. Each row
 * shows only a price and a credit amount; the days and description views are hidden.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.CreditCardListEntity;
import com.example.administrator.crossingschool.util.levelUtil;

import java.util.List;

public class CreditCardListAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<CreditCardListEntity.EntityBean> creditCardList;
	
	public CreditCardListAdapter(Context mContext, List<CreditCardListEntity.EntityBean>
			creditCardList) {
		this.mContext = mContext;
		this.creditCardList = creditCardList;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return creditCardList == null ? 0 : creditCardList.size();
	}
	
	@Override
	public Object getItem(int position) {
		// Returns the position index itself, the same value getItemId gives.
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_pay_online, null);
			convertView.setTag(new ViewHolder(convertView));
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		CreditCardListEntity.EntityBean item = creditCardList.get(position);
		// The unit depends on the static levelUtil.live flag read at each bind: a credit of 30
		// shows as /30U币 when it is set and /30学分 otherwise.
		String tempUnit = levelUtil.live ? "U币" : "学分";
		holder.tvClassHour.setText("/" + item.getCredit() + tempUnit);
		holder.tvDays.setVisibility(View.GONE);
		holder.tvPrice.setText("" + item.getCardPrice());
		return convertView;
	}
	
	class ViewHolder {
		TextView tvPrice;       //价格
		TextView tvClassHour;   //课时
		TextView tvDays;        //天数
		TextView tvDescription; //描述
		
		ViewHolder(View view) {
			tvPrice = (TextView) view.findViewById(R.id.tv_price);
			tvClassHour = (TextView) view.findViewById(R.id.tv_classHour);
			tvDays = (TextView) view.findViewById(R.id.tv_days);
			tvDescription = (TextView) view.findViewById(R.id.tv_description);
			// The description is hidden once when the holder is built, as no bind makes it visible
			// again.
			tvDescription.setVisibility(View.GONE);
		}
	}
}
