/*
 * Shows the available share targets in a RecyclerView. convertView builds the list from
 * MobShare.getPlatform(), binds an icon and a label to each row, and routes taps by platform name
 * to the SimpleShareClickListener given through setShareClickListener. Only the three WeChat
 * targets are dispatched, and taps do nothing while no listener is set.
 */
package com.example.administrator.crossingschool.util.mobSdk;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.dialog.BaseDialog;
import com.example.administrator.crossingschool.base.dialog.ViewHolder;

import java.util.List;

public class ShareDialog extends BaseDialog {

    /**
     * ButterKnife injects this view from R.layout.dialog_share; convertView dereferences it, so
     * the binding must happen before convertView runs.
     */
    @BindView(R.id.share_recycler)
    RecyclerView mRecyclerView;

    private SimpleShareClickListener mListener;

    public static ShareDialog newInstance() {
        Bundle args = new Bundle();

        ShareDialog fragment = new ShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_share;
    }

    @Override
    protected void steupParams(BaseDialog baseDialog) {
        setShowBottom(true);
        setBackground(R.drawable.share_dialog_bg);
        setAnimStyle(R.style.ShareDialogAnim);
    }

    @Override
    public void convertView(ViewHolder viewHolder, BaseDialog baseDialog) {

        // The platform list is rebuilt each time the view is converted, so the Class.forName
        // checks run again on every build.
        List<SharePlatform> data = MobShare.getPlatform();
        BaseQuickAdapter<SharePlatform, BaseViewHolder> adapter = new BaseQuickAdapter<SharePlatform, BaseViewHolder>(R.layout.item_dialog_share, data) {
            @Override
            protected void convert(BaseViewHolder helper, SharePlatform item) {
                helper.setImageResource(R.id.lp_item_share_icon, item.getIcon())
                        .setText(R.id.lp_item_share_title, item.getLabel());
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's SharePlatform is matched against Wechat, then WechatMoments, then
                // WechatFavorite; a name matching none of them is ignored.
                SharePlatform item = (SharePlatform) adapter.getItem(position);
                if (mListener != null) {
                    if (item.isWechat()) {
                        mListener.onWechatClick(ShareDialog.this);
                    } else if (item.isWechatMoments()) {
                        mListener.onWechatMoments(ShareDialog.this);
                    } else if (item.WechatFavorite()) {
                        mListener.onWechatFavorite(ShareDialog.this);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Returns this so it can be chained onto newInstance(), as MobShare.showDialog does.
     */
    public ShareDialog setShareClickListener(SimpleShareClickListener shareListener) {
        this.mListener = shareListener;
        return this;
    }

    /**
     * A class with empty default callbacks, so callers override only the ones they need. The
     * callbacks are package-private, so they can only be overridden from this package, where an
     * override may widen them to public.
     */
    public static class SimpleShareClickListener {
        void onWechatClick(ShareDialog dialog) {
        }

        void onWechatMoments(ShareDialog dialog) {
        }

        void onQQClick(ShareDialog dialog) {
        }

        void onQZone(ShareDialog dialog) {
        }

        void onSinClick(ShareDialog dialog) {
        }

        void onWechatFavorite(ShareDialog dialog) {

        }
    }


}
