/*
 * Shows growth records as a timeline whose rows alternate by position between a right-side layout
 * and a left-side layout. Each row shows the record's time. A "complete" record also shows
 * sign-ins, the course and answer stats, while a "selfStudy" record shows only the course. Click
 * and long-click callbacks report the row position to the listeners the host has set.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.GrowthEntity;

import java.util.List;

/**
 * 成长档案适配器
 */

public class GrowthAdapter extends RecyclerView.Adapter<GrowthAdapter.ViewHolder> {

    private Context mContext;

    private static final int TYPE_RIGHT = 0; // 数据在右侧的条目类型
    private static final int TYPE_LEFT = 1; // 数据在左侧的条目类型

    /**
     * The caller's list is held by reference, so the caller's later changes show only after the
     * adapter is notified.
     */
    private List<GrowthEntity.EntityBean.UserQuestionCountsBean> growthList;

    private OnItemClickListener listener;
    private OnItemLongClickListener longClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener lg) {
        longClickListener = lg;
    }

    public GrowthAdapter(Context context, List<GrowthEntity.EntityBean.UserQuestionCountsBean> list) {
        mContext = context;
        growthList = list;
    }

    // 在Position中获取条目类型
    @Override
    public int getItemViewType(int position) {
        // For example, positions 0 and 2 use the right layout and positions 1 and 3 use the left
        // layout.
        if (position % 2 == 0) { // 偶数索引指定为右侧
            return TYPE_RIGHT;
        } else {
            return TYPE_LEFT;
        }
    }

    /**
     * One holder class serves both layouts, so each layout must contain all four view ids.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime, tvAnswer, tvSignCount, tvLesson;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvSignCount = itemView.findViewById(R.id.tv_sign_count);
            tvLesson = itemView.findViewById(R.id.tv_lesson);
            tvAnswer = itemView.findViewById(R.id.tv_answer);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {
            // 根据不同的条目类型用不同的样式去填充
            case TYPE_RIGHT:
                // With a null parent, the root layout parameters from the XML are not applied to
                // the inflated view.
                view = View.inflate(mContext, R.layout.item_growth_right, null);
                return new ViewHolder(view);
            case TYPE_LEFT:
                view = View.inflate(mContext, R.layout.item_growth_left, null);
                return new ViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The callback reports the position captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (longClickListener != null) {
                    longClickListener.onClick(position);
                }
                // Returning true consumes the long press even when no listener is set, so no
                // normal click follows it.
                return true;
            }
        });

        GrowthEntity.EntityBean.UserQuestionCountsBean bean = growthList.get(position);
        holder.tvTime.setText(bean.getLiveBeginTime());

        if (TextUtils.equals(bean.getType(), "complete")) {
            holder.tvSignCount.setText("签到" + bean.getSignInNum() + "次");
            holder.tvLesson.setText("学习课程：成功学习了《" + bean.getCourseName() + "》课程");
            holder.tvAnswer.setText("回答问题：" + bean.getTotalNum() + "个    正确率" + bean.getAccuracy());
            // These views are made visible again because a recycled holder may have hidden them
            // for a selfStudy row.
            holder.tvSignCount.setVisibility(View.VISIBLE);
            holder.tvAnswer.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(bean.getType(), "selfStudy")) {
            holder.tvSignCount.setVisibility(View.GONE);
            holder.tvAnswer.setVisibility(View.GONE);
            holder.tvLesson.setText("学习课程：学习了《" + bean.getCourseName() + "》课程");
        }

    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return growthList.size();
    }

    public interface OnItemLongClickListener {
        void onClick(int position);
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

}
