/*
 * Builds the home page as exactly three fixed sections, each position also being its own view
 * type: recommended lives at 0, replays at 1 and an intro video at 2. All sections read one
 * HomeEntity.EntityBean given by setData, which rebinds everything. Before that, the two list
 * sections show their empty message and the video section is left unset. The list sections nest a
 * RecyclerView with a new child adapter on each bind, and their child clicks call into
 * MainActivity, so the context must be that activity.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.Utils.VariableView;
import com.example.administrator.crossingschool.entity.HomeEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.ui.activity.MainActivity;
import com.example.administrator.crossingschool.ui.activity.myactivity.MyCreditsActivity;

public class HomeAdapter extends RecyclerView.Adapter {

    /**
     * These constants double as positions, because getItemViewType returns the position itself.
     */
    private static final int TYPE_RECOMMEND = 0; //推荐直播
    private static final int TYPE_HOT = 1; //精彩回放
    private static final int TYPE_EASY_SCHOOL = 2; //易校入学

    /**
     * Both child adapters are replaced on every bind of their section, so these fields hold only
     * the latest ones.
     */
    private HotAdapter hotAdapter;
    private RecommendAdapter recommendAdapter;
    private Context mContext;

    // 接口类成员变量
    private HomeEntity.EntityBean entityBean;

    public HomeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewType(int postion) {
        // Type equals position, so this works only while the item count stays 3, matching the
        // three types handled below.
        return postion;
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvRecommend;
        TextView tv_nolive;
        TextView tv_name;
        ImageView recommend_image;
        ImageView recommend_image_red;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            rvRecommend = (RecyclerView) itemView.findViewById(R.id.rv_recommend);
            tv_nolive = (TextView) itemView.findViewById(R.id.tv_nolive);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            recommend_image = (ImageView) itemView.findViewById(R.id.recommend_image);
            recommend_image_red = (ImageView) itemView.findViewById(R.id.recommend_image_red);
        }
    }

    class EasySchoolViewHolder extends RecyclerView.ViewHolder {
        JzvdStd videoplayer;

        public EasySchoolViewHolder(View itemView) {
            super(itemView);
            Log.e("easy_school", "123123123");
            // 全屏时为横屏
            JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            // 非全屏时为竖屏
            JzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            videoplayer = (JzvdStd) itemView.findViewById(R.id.videoplayer);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_RECOMMEND:
                // 推荐直播
                view = View.inflate(mContext, R.layout.layout_recommend, null);
                return new RecommendViewHolder(view);
            case TYPE_HOT:
                // 精彩回放
                view = View.inflate(mContext, R.layout.layout_recommend, null);
                return new RecommendViewHolder(view);
            case TYPE_EASY_SCHOOL:
                // 易校入学
                view = View.inflate(mContext, R.layout.layout_easy_school, null);
                return new EasySchoolViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Switching on the position instead of the holder's type is valid only because the two are
        // equal here.
        switch (position) {
            case TYPE_RECOMMEND:
                final RecommendViewHolder recommendViewHolder = (RecommendViewHolder) holder;
                recommendViewHolder.tv_name.setText("推荐直播");
                recommendViewHolder.recommend_image.setVisibility(View.VISIBLE);
                // The red dot is first hidden, then shown only while VariableView.isRed holds, so
                // a rebound holder never keeps a stale dot.
                recommendViewHolder.recommend_image_red.setVisibility(View.GONE);
                if (VariableView.isRed) {
                    recommendViewHolder.recommend_image_red.setVisibility(View.VISIBLE);
                }

                //小红点点击取消事件
                recommendViewHolder.recommend_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the shared flag keeps the dot hidden on later binds too, not
                        // just in this holder.
                        VariableView.isRed = false;
                        recommendViewHolder.recommend_image_red.setVisibility(View.GONE);
                        Intent intent = new Intent(mContext, MyCreditsActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                //这里是直播的适配器
                if (entityBean != null && entityBean.getCourseRecommendALives() != null && entityBean.getCourseRecommendALives().size() > 0) {
                    recommendViewHolder.tv_nolive.setVisibility(View.GONE);
                    recommendViewHolder.rvRecommend.setVisibility(View.VISIBLE);
                    // A new layout manager and a new child adapter are attached on every bind of
                    // this section.
                    recommendViewHolder.rvRecommend.setLayoutManager(new LinearLayoutManager(mContext));
                    recommendAdapter = new RecommendAdapter(R.layout.home_recycle_recomend_layout, entityBean.getCourseRecommendALives());
                    recommendViewHolder.rvRecommend.setAdapter(recommendAdapter);
                    recommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // A course of type 0 opens the preview with its id and name; any other
                            // type opens live info with the id only.
                            if (entityBean.getCourseRecommendALives().get(position).getType() == 0) {
                                ((MainActivity) mContext).startPreView(entityBean.getCourseRecommendALives().get(position).getCourseId(), entityBean.getCourseRecommendALives().get(position).getCourseName());
                            } else {
                                ((MainActivity) mContext).startLiveInfo(entityBean.getCourseRecommendALives().get(position).getCourseId());
                            }
                        }
                    });
                } else {
                    recommendViewHolder.tv_nolive.setVisibility(View.VISIBLE);
                    recommendViewHolder.tv_nolive.setText(R.string.no_live);
                    recommendViewHolder.rvRecommend.setVisibility(View.GONE);
                }
                break;
            case TYPE_HOT:
                //这里是精彩回放的适配器
                final RecommendViewHolder hotViewHolder = (RecommendViewHolder) holder;
                hotViewHolder.tv_name.setText("精彩回放");
                // The same checks as the recommend section apply, with the no_playback message
                // shown when the replay list is missing or empty.
                if (entityBean != null && entityBean.getWonderfulLiveList() != null && entityBean.getWonderfulLiveList().size() > 0) {
                    hotViewHolder.tv_nolive.setVisibility(View.GONE);
                    hotViewHolder.rvRecommend.setVisibility(View.VISIBLE);
                    hotViewHolder.rvRecommend.setLayoutManager(new LinearLayoutManager(mContext));
                    hotAdapter = new HotAdapter(R.layout.home_recycle_school_layout, entityBean.getWonderfulLiveList());
                    hotViewHolder.rvRecommend.setAdapter(hotAdapter);
                    hotAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // Type 1 passes mode 1 to startRecordVideo and every other type passes
                            // 2; for example, type 0 also gives 2.
                            if (entityBean.getWonderfulLiveList().get(position).getType() == 1) {
                                ((MainActivity) mContext).startRecordVideo(entityBean.getWonderfulLiveList().get(position).getCourseId(), entityBean.getWonderfulLiveList().get(position).getCourseName(), 1);

                            } else {
                                ((MainActivity) mContext).startRecordVideo(entityBean.getWonderfulLiveList().get(position).getCourseId(), entityBean.getWonderfulLiveList().get(position).getCourseName(), 2);
                            }
                        }
                    });
                } else {
                    hotViewHolder.tv_nolive.setVisibility(View.VISIBLE);
                    hotViewHolder.tv_nolive.setText(R.string.no_playback);
                    hotViewHolder.rvRecommend.setVisibility(View.GONE);
                }
                break;
            case TYPE_EASY_SCHOOL:
                //这里是易校入学
                EasySchoolViewHolder easySchoolViewHolder = (EasySchoolViewHolder) holder;

                // Nothing is set on the player until data arrives; getVideo() is the source
                // played, while getVideoUrl() is loaded into the thumbnail image.
                if (entityBean != null) {
                    easySchoolViewHolder.videoplayer.setUp(entityBean.getVideo(), "", 0);
                    // The player's battery indicator is hidden for this embedded clip.
                    easySchoolViewHolder.videoplayer.batteryLevel.setVisibility(View.GONE);
                    Log.e("TAG", "onBindViewHolder: " + entityBean.getVideoUrl());
                    GlideImageLoader.loadImage(mContext, easySchoolViewHolder.videoplayer.thumbImageView, entityBean.getVideoUrl());
                }
                break;
        }

    }


    @Override
    public int getItemCount() {
        // The count is fixed at three sections, whether or not data has been set.
        return 3;
    }

    /**
     * Replaces the shared data and rebinds all three sections, which rebuilds both nested child
     * adapters.
     */
    public void setData(HomeEntity.EntityBean entityBean) {
        this.entityBean = entityBean;
        notifyDataSetChanged();
    }
}
