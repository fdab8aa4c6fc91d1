/*
 * Binds the invitation-record list. Each row shows an avatar loaded from the media host, a display
 * name and an honour line built from the achievement name.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.InvitationEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;

import java.util.List;

public class InvitationAdapter extends BaseQuickAdapter<InvitationEntity.EntityBean.InvitationRecordBean.BeInvitationRecordListBean, BaseViewHolder> {
    public InvitationAdapter(int layoutResId, @Nullable List<InvitationEntity.EntityBean.InvitationRecordBean.BeInvitationRecordListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, InvitationEntity.EntityBean.InvitationRecordBean.BeInvitationRecordListBean item) {
        // The picture path is appended to the media host prefix, with the loading drawable shown
        // until it loads.
        GlideImageLoader.loadImage(mContext,helper.getView(R.id.iv_image),R.drawable.loading,"http://media.example"+item.getPicImg());
        helper.setText(R.id.tv_name, item.getDisplayName());
        // The title line shows the honour only when the honour name is neither null nor empty.
        if (!TextUtils.isEmpty(item.getAchName())) {
            helper.setText(R.id.tv_title, "已获得“"+item.getAchName()+"”荣誉称号");
        } else {
            // Blanking the title clears text left over from a recycled row that did have an
            // honour.
            helper.setText(R.id.tv_title, "");
        }
    }
}
