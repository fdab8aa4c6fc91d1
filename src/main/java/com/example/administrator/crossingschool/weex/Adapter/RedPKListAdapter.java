/*
 * Feeds redBean rows into a list view: getView inflates item_pk_list_item for each new row view,
 * caches its children in a ViewHolder stored as the view's tag, and fills two images, the name,
 * the achievement name, the answer count and totalCredit. The row count is a static size from
 * PKAllDialogUtil, not the list length, so getView hides every position for which listbean has no
 * entry.
 */
package com.example.administrator.crossingschool.weex.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.ui.weight.CircleImageView;
import com.example.administrator.crossingschool.weex.Entity.PKAllEntity;
import com.example.administrator.crossingschool.weex.util.PKAllDialogUtil;

import java.util.List;

public class RedPKListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Stored by reference, so later changes to the caller's list are read on the next getView.
     */
    private List<PKAllEntity.PKAllBean.redBean> listbean;

    private Context mContext;

    public RedPKListAdapter(Context mContext, List<PKAllEntity.PKAllBean.redBean> listbean){
        this.mContext =mContext;
        inflater =LayoutInflater.from(mContext);
        this.listbean = listbean;

    }

    @Override
    public int getCount() {

        // Can differ from listbean.size(): extra positions are built but hidden, and entries
        // beyond the count are never shown.
        return PKAllDialogUtil.PKAllDialoglistviewsize;
    }

    @Override
    public Object getItem(int i) {

        // Indexes the list directly, so only positions below listbean.size() are valid here,
        // unlike getView, which checks the size first.
        return listbean.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;
        // A new row view looks up its children once and keeps them in the tag, so recycled views
        // skip findViewById.
        if (convertView==null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_pk_list_item,null,true);
            holder.pk_list_image1 = (CircleImageView)convertView.findViewById(R.id.pk_list_image1);
            holder.pk_list_image2 = (ImageView)convertView.findViewById(R.id.pk_list_image2);
            holder.pk_list_name = (TextView)convertView.findViewById(R.id.pk_list_name);
            holder.pk_list_title = (TextView)convertView.findViewById(R.id.pk_list_title);
            holder.pk_list_questions = (TextView)convertView.findViewById(R.id.pk_list_questions);
            holder.pk_list_jinbi = (TextView)convertView.findViewById(R.id.pk_list_jinbi);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        Log.e("RedPKListAdapter",listbean.toString());




        // Hidden first so that a recycled view never keeps an earlier row's content; with a count
        // of 5 and 3 entries, positions 3 and 4 stay hidden.
        convertView.setVisibility(View.GONE);

        if(listbean.size()>position) {
            convertView.setVisibility(View.VISIBLE);

            Log.e("TAG","Img_URL          "+listbean.get(position).getUserName());


            // Each image URL is a fixed host prefix plus the bean's relative path, so a null path
            // ends in the text "null".
            GlideImageLoader.loadImage(mContext, holder.pk_list_image1, R.drawable.head_2,"http://assets.example"+listbean.get(position).getPicImg());
            GlideImageLoader.loadImage(mContext, holder.pk_list_image2, R.drawable.head_2,"http://assets.example"+listbean.get(position).getBannerUrl());
            holder.pk_list_name.setText(listbean.get(position).getUserName());
            holder.pk_list_title.setText(listbean.get(position).getAchievementName());
            // String.valueOf is needed because setText(int) would treat the number as a string
            // resource id.
            holder.pk_list_questions.setText(String.valueOf(listbean.get(position).getAnswerCount()));
            holder.pk_list_jinbi.setText(String.valueOf(listbean.get(position).getTotalCredit()));
        }
        return convertView;
    }

    class ViewHolder{
        private CircleImageView pk_list_image1;//头像
        private ImageView pk_list_image2;//成就图标
        private TextView pk_list_name;//姓名
        private TextView pk_list_title;//成就名称
        private TextView pk_list_questions;//答题数
        private TextView pk_list_jinbi;//钱
    }

}
