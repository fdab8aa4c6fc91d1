/*
 * Inflates a header layout into itself, binds its avatars, ranking texts and two toggle images,
 * and relays their clicks to one optional listener. fillData loads five avatar images from the
 * paths held in a FeedsHomeEntiry. The hot and new handlers switch which background image is
 * shown, then notify the listener. No click reaches outside code until
 * setOnCommunityHomeHeaderListener has been called.
 */
package com.example.administrator.crossingschool.ui.weight;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.FeedsHomeEntiry;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;

/**
 * 社区首页头部
 *
 */

public class CommunityHomeHeaderLayout extends ConstraintLayout {

    @BindView(R.id.total_avatar)
    CircleImageView totalAvatar;
    @BindView(R.id.tv_total_ranking)
    TextView tvTotalRanking;
    @BindView(R.id.month_avatar)
    CircleImageView monthAvatar;
    @BindView(R.id.tv_month_ranking)
    TextView tvMonthRanking;
    @BindView(R.id.week_avatar)
    CircleImageView weekAvatar;
    @BindView(R.id.tv_week_ranking)
    TextView tvWeekRanking;
    @BindView(R.id.team_avatar)
    CircleImageView teamAvatar;
    @BindView(R.id.tv_team_trend)
    TextView tvTeamTrend;
    @BindView(R.id.school_avatar)
    CircleImageView schoolAvatar;
    @BindView(R.id.tv_school_trend)
    TextView tvSchoolTrend;
    @BindView(R.id.rb_hot)
    ImageView rbHot;
    @BindView(R.id.rb_new)
    ImageView rbNew;
    @BindView(R.id.hot_background_img)
    ImageView hotBackgroundImg;
    @BindView(R.id.new_background_img)
    ImageView newBackgroundImg;
    private Unbinder mBindView;
    private View mRootView;

    /**
     * The constructors do not chain to each other, so each one has to call initView itself.
     */
    public CommunityHomeHeaderLayout(Context context) {
        super(context);
        initView();
    }

    public CommunityHomeHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommunityHomeHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With attachToRoot true, inflate returns this view itself, so binding mRootView looks up
        // the children inside this layout.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_home_header, this, true);
        mBindView = ButterKnife.bind(mRootView);
    }

    @OnClick({R.id.total_avatar, R.id.month_avatar, R.id.week_avatar, R.id.team_avatar, R.id.school_avatar})
    public void onViewClicked(View view) {
        if (onCommunityHomeHeaderListener != null) {
            onCommunityHomeHeaderListener.onActionClick(view);
        }
    }

    @OnClick(R.id.rb_hot)
    public void onHotSwatch(View view){
        // INVISIBLE rather than GONE keeps the hidden image's space in the layout when switching.
        newBackgroundImg.setVisibility(View.INVISIBLE);
        hotBackgroundImg.setVisibility(View.VISIBLE);
        if (onCommunityHomeHeaderListener != null) {
            onCommunityHomeHeaderListener.onHotClick(view);
        }
    }

    @OnClick(R.id.rb_new)
    public void onNewSwatch(View view){
        newBackgroundImg.setVisibility(View.VISIBLE);
        hotBackgroundImg.setVisibility(View.INVISIBLE);
        if (onCommunityHomeHeaderListener != null) {
            onCommunityHomeHeaderListener.onNewClick(view);
        }
    }

    public void fillData(FeedsHomeEntiry entiry) {
        // Each path from the entity is appended to a fixed host prefix. classImg is loaded into
        // the team avatar.
        GlideImageLoader.loadImage(getContext(),totalAvatar, "http://media.app.example"+entiry.totalImg);
        GlideImageLoader.loadImage(getContext(),monthAvatar,"http://media.app.example"+entiry.monthImg);
        GlideImageLoader.loadImage(getContext(),weekAvatar,"http://media.app.example"+entiry.weekImg);
        GlideImageLoader.loadImage(getContext(),teamAvatar,"http://media.app.example"+entiry.classImg);
        GlideImageLoader.loadImage(getContext(),schoolAvatar,"http://media.app.example"+entiry.schoolImg);
    }

    /**
     * onActionClick serves the five avatars, while onHotClick and onNewClick serve the two
     * toggles.
     */
    public interface OnCommunityHomeHeaderListener {
        void onActionClick(View view);
        void onHotClick(View view);
        void onNewClick(View view);
    }

    /**
     * Stays null until it is set, and every handler checks it before calling it.
     */
    private OnCommunityHomeHeaderListener onCommunityHomeHeaderListener;

    /**
     * A later call replaces the previous listener, and passing null silences all callbacks.
     */
    public void setOnCommunityHomeHeaderListener(OnCommunityHomeHeaderListener onCommunityHomeHeaderListener) {
        this.onCommunityHomeHeaderListener = onCommunityHomeHeaderListener;
    }
}
