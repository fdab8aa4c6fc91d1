/*
 * ListView adapter for purchase options. Each row shows one entry's price, class hours and days,
 * and inflated rows are reused through a ViewHolder kept in the view's tag.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.PayOnlineEntity;

import java.util.List;

/**
 * 在线购买界面Adapter
 */
public class PayOnlineAdapter extends BaseAdapter {

    private Context mContext;
    private List<PayOnlineEntity.EntityBean> entityList;

    public PayOnlineAdapter(Context mContext,List<PayOnlineEntity.EntityBean> entityList) {
        this.mContext = mContext;
        this.entityList = entityList;
    }

    @Override
    public int getCount() {
        return entityList.size();
    }

    @Override
    public Object getItem(int position) {
        return entityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and gets a holder, bound by Butter Knife and stored as its tag; a
        // recycled row reuses that holder.
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.item_pay_online,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Positive class hours render as "/12课时" for 12; zero or less shows "/无限" (unlimited).
        if (entityList.get(position).getClassHour()>0){
            holder.tvClassHour.setText("/"+entityList.get(position).getClassHour()+"课时");
        }else{
            holder.tvClassHour.setText("/无限");
        }
        holder.tvDays.setText(entityList.get(position).getDays()+"天");
        // Appending an empty string turns the price value into text for setText.
        holder.tvPrice.setText(entityList.get(position).getPrice()+"");

        return convertView;
    }
    /**
     * The generated binding class fills these fields when the constructor calls ButterKnife.bind.
     */
    class ViewHolder{
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_classHour)
        TextView tvClassHour;
        @BindView(R.id.tv_days)
        TextView tvDays;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }

    }
}
