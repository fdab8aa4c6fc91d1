/*
 * Binds catalog entries that each embed a JzvdStd player. Each row gets its title, video source
 * and thumbnail. Taps on the start button go, with the entry's knowledge-point id, to a listener
 * the host supplies, instead of starting playback directly.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.content.pm.ActivityInfo;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.ResourseInfoEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;

import java.util.List;

public class ResourseCatalogAdapter extends BaseQuickAdapter<ResourseInfoEntity.EntityBean.ResourceDetailBean.DetailListBean,BaseViewHolder> {
    public ResourseCatalogAdapter(int layoutResId, @Nullable List<ResourseInfoEntity.EntityBean.ResourceDetailBean.DetailListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ResourseInfoEntity.EntityBean.ResourceDetailBean.DetailListBean item) {
        helper.setText(R.id.course_table_text,item.getName());
        final cn.jzvd.JzvdStd videoplayer = helper.getView(R.id.videoplayer);
        // These orientation settings are static on JzvdStd, so every bind rewrites them for all
        // players: landscape in full screen, sensor portrait otherwise.
        cn.jzvd.JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        cn.jzvd.JzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        Log.e("TAG", "convert: VideoUrl="+"http://media.example"+item.getVideoUrl());
        videoplayer.setUp(item.getVideoUrl(),"",0);
        GlideImageLoader.loadImage(mContext,videoplayer.thumbImageView,"http://media.example"+item.getThumbNailImg());
        // The battery indicator is hidden and the thumbnail stops taking touches, leaving the
        // start button as the tap target.
        videoplayer.batteryLevel.setVisibility(View.GONE);
        videoplayer.thumbImageView.setEnabled(false); // 不需图片禁止触摸
        // Replacing the start button's listener hands the player and kpoint id to the host. The
        // listener must be set before the first tap.
        videoplayer.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVideoClickListener.onVideoClick(videoplayer,item.getKpointId());
            }
        });
    }

    public interface OnVideoClickListener{
        void onVideoClick(JzvdStd view,int kpointId);
    }

    /**
     * The single host callback, set through setOnVideoClickListener.
     */
    private OnVideoClickListener onVideoClickListener;

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }
}
