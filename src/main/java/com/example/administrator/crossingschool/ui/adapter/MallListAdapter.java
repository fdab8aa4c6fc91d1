/*
 * Binds a list of store categories. Each category row holds its own two-column grid of goods,
 * driven by a MallListItemAdapter. Tapping a product either opens GoodsInfoActivity with that
 * product's id and image, or shows an activate-membership dialog, depending on a flag read from
 * SPUtil. The category list is held by reference, so getItemCount reflects it as it stands.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.MallEntity;
import com.example.administrator.crossingschool.ui.activity.GoodsInfoActivity;
import com.example.administrator.crossingschool.util.DialogUtil;
import com.example.administrator.crossingschool.util.SPUtil;

import java.util.List;

/**
 * 描述:商品列表
 */
public class MallListAdapter extends RecyclerView.Adapter<MallListAdapter.ViewHolder> {
    private Context mContext;
    private List<MallEntity.EntityBean.CourseListBean> courseList;

    public MallListAdapter(Context context, List<MallEntity.EntityBean.CourseListBean> courseList) {
        mContext = context;
        this.courseList = courseList;
    }

    @Override
    public MallListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so layout params from the item XML's root are not
        // applied against the RecyclerView.
        View view = View.inflate(mContext,R.layout.item_mall_list,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Every bind builds a fresh grid layout manager and inner adapter for the category at this
        // position, which replaces whatever the recycled row held.
        holder.tv_type.setText(courseList.get(position).getSubjectName());
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,2);
        holder.rv_content.setLayoutManager(layoutManager);
        MallListItemAdapter adapter = new MallListItemAdapter(R.layout.item_mall,courseList.get(position).getCourseStoreList());
        holder.rv_content.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
                //判断是否是正规会员
                if (!TextUtils.equals(SPUtil.getStringExtra(mContext, "user_hasmember", "no"), "no")) {
                    Intent intent = new Intent(mContext, GoodsInfoActivity.class);
                    // The outer position is captured from onBindViewHolder and position1 comes
                    // from the inner grid, so together they pick the tapped product within its
                    // category.
                    intent.putExtra("courseId", courseList.get(position).getCourseStoreList().get(position1).getCourseId());
                    intent.putExtra("imgUrl", courseList.get(position).getCourseStoreList().get(position1).getLogo());
                    mContext.startActivity(intent);
                } else {
                    DialogUtil.showSingleButtonDialog(mContext,null,"激活会员","确定",null);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than throwing.
        return courseList == null?0:courseList.size();
    }

    /**
     * Caches the category title and the nested grid so binds skip repeated findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_type;
        RecyclerView rv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            rv_content = (RecyclerView) itemView.findViewById(R.id.rv_content);
        }
    }

}
