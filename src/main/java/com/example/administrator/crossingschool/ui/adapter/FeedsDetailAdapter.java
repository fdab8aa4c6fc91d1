/*
 * Binds feed items to one of two layouts: a fullscreen one for view type 0 and a normal one for
 * type 1, chosen by the multi-item base adapter from each item's type. convert sets the shared
 * avatar and child click listeners, then hands off to the filler for that layout. The filler
 * prepares the video player and fills the name, title, counters and like icon. After a like or
 * share action, the host calls refreshLikeState, refreshShareNum or addShareUrl to update the
 * stored item and the visible row in place without a full rebind. startVideoByPosition starts the
 * player of a row that is already laid out.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.FeedsEntity;
import com.example.administrator.crossingschool.entity.FeedsLikeEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;
import com.example.administrator.crossingschool.ui.weight.BaseVideoPlayView;
import com.example.administrator.crossingschool.ui.weight.FeedFullscreenVideoView;
import com.example.administrator.crossingschool.ui.weight.FeedNormalVideoView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FeedsDetailAdapter extends BaseMultiItemQuickAdapter<FeedsEntity, BaseViewHolder> {

    private final String TAG = "FeedsDetailAdapter";

    public FeedsDetailAdapter() {
        // Starts with an empty list; items are supplied later through the base adapter's data
        // methods.
        super(new ArrayList<FeedsEntity>());
        // Only types 0 and 1 get a layout here, so every FeedsEntity must report one of these two
        // item types.
        addItemType(0, R.layout.item_feed_detail_fullscreen);
        addItemType(1, R.layout.item_feed_detail_normal);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedsEntity item) {

        ImageView imageView = helper.getView(R.id.iv_avatar);
        // The item's avatar path is appended to a fixed media host prefix, and head_2 is shown
        // until the image loads or if it fails.
        GlideImageLoader.loadImage(mContext, imageView, R.drawable.head_2, "http://media.example" + item.userAvatar);
        Log.e(TAG, "feelsDetails适配器中的数据 - >: " + item.auditStatus);
        // Taps on these children go to the base adapter's item child click listener, which gives
        // the host the view id and the row position instead of a plain item click.
        helper.addOnClickListener(R.id.iv_avatar).addOnClickListener(R.id.tv_name).addOnClickListener(R.id.tv_like)
                .addOnClickListener(R.id.tv_share).addOnClickListener(R.id.iv_comment).addOnClickListener(R.id.img_back);

        // There is no default branch, so any other type gets only the avatar and click listeners.
        switch (helper.getItemViewType()) {
            case 0:
                fillFullScreenData(helper, item);
                break;
            case 1:
                fillNormalData(helper, item);
                break;
        }
    }


    private void fillNormalData(BaseViewHolder helper, FeedsEntity item) {

        TextView likeTv = helper.getView(R.id.tv_like);

        FeedNormalVideoView videoView = helper.getView(R.id.video_view);
        videoView.setupAvatar(item.videoAvatar);
        // A null or empty URL means there is no playable video, so the tv_zhuanma view is shown in
        // place of one.
        if (item.videoUrl != null && !item.videoUrl.isEmpty()) {
            helper.getView(R.id.tv_zhuanma).setVisibility(View.GONE);
            videoView.setUp(item.videoUrl, "", 0);
        } else {
            helper.getView(R.id.tv_zhuanma).setVisibility(View.VISIBLE);
            // Holders are recycled, so a reused player could still hold the previous row's source;
            // swapping it for an empty map drops that source, and it is only swapped when one
            // exists.
            if (videoView.jzDataSource != null) {
                videoView.jzDataSource = new JZDataSource(new LinkedHashMap(), "");
            }
        }
        // The normal layout shows the English name above the Chinese name and puts a label before
        // each counter; for example, likeNum 12 shows as "点赞 12" (likes) and shareNum 3 as "分享 3"
        // (share).
        helper.setText(R.id.tv_name, String.format("%1$s\n%2$s", item.englishName, item.chineseName))
                .setText(R.id.tv_title, getTitle(item.title))
                .setText(R.id.tv_preview, String.format("浏览 %1$s", item.watchNum))
                .setText(R.id.tv_like, String.format("点赞 %1$s", item.likeNum))
                .setText(R.id.tv_share, String.format("分享 %1$s", item.shareNum));

        // In the normal layout the like icon sits to the left of the count, while the fullscreen
        // layout places it above.
        Drawable drawableLike = mContext.getResources().getDrawable(item.islike ? R.drawable.ic_feed_normal_like
                : R.drawable.ic_feed_normal_unlike);
        likeTv.setCompoundDrawablesWithIntrinsicBounds(drawableLike, null, null, null);

    }

    private String getTitle(String s) {

        // Builds the returned text from s, so s must not be null, because the StringBuilder
        // constructor throws on a null string.
        StringBuilder sb = new StringBuilder(s);
        sb.indexOf("   ");

        return sb.toString();
    }


    private void fillFullScreenData(BaseViewHolder helper, FeedsEntity item) {
        TextView likeTv = helper.getView(R.id.tv_like);

        FeedFullscreenVideoView videoView = helper.getView(R.id.video_view);
        videoView.setupAvatar(item.videoAvatar);
        Log.e("TAGvideoUrl", item.videoUrl + "   " + (item.videoUrl == null || item.videoUrl.isEmpty()));
        if (item.videoUrl != null && !item.videoUrl.isEmpty()) {
            helper.getView(R.id.tv_zhuanma).setVisibility(View.GONE);
            videoView.setUp(item.videoUrl, "", 0);
        } else {
            helper.getView(R.id.tv_zhuanma).setVisibility(View.VISIBLE);
            if (videoView.jzDataSource != null) {
                videoView.jzDataSource = new JZDataSource(new LinkedHashMap(), "");
            }
        }
        // The fullscreen layout shows bare counter values with no label text, unlike the normal
        // layout.
        helper.setText(R.id.tv_name, String.format("%1$s\n%2$s", item.englishName, item.chineseName))
                .setText(R.id.tv_title, item.title)
                .setText(R.id.tv_preview, item.watchNum)
                .setText(R.id.tv_like, item.likeNum)
                .setText(R.id.tv_share, String.valueOf(item.shareNum));

        Drawable drawableLike = mContext.getResources().getDrawable(item.islike ? R.drawable.ic_feed_fullscreen_like
                : R.drawable.ic_feed_fullscreen_unlike);
        likeTv.setCompoundDrawablesWithIntrinsicBounds(null, drawableLike, null, null);
    }

    /**
     * Copies the new like count and state into the stored item so that later rebinds match the
     * screen, then updates the visible row's label and icon. The row must currently be laid out,
     * because its holder is looked up by layout position. With toUseAnim, the animated variant of
     * the icon is chosen and played once.
     */
    public void refreshLikeState(int position, FeedsLikeEntity entity, boolean toUseAnim) {

        BaseViewHolder holder = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(position);
        FeedsEntity item = getItem(position);
        item.likeNum = entity.likeNum;
        item.islike = entity.islike;
        // auditStatus is taken from the response only when the item has no real value yet: null,
        // empty, or the literal text "null".
        if (item.auditStatus == null || item.auditStatus.equals("") || item.auditStatus.equals("null")) {
            item.auditStatus = entity.auditStatus;
        }

        TextView tv = holder.getView(R.id.tv_like);
        // Vertical items use the fullscreen format, with a bare count and the icon on top; all
        // others get the "点赞 N" label with the icon on the left.
        if (item.isVertical()) {
            tv.setText(entity.likeNum);
            Drawable drawable = mContext.getResources().getDrawable(entity.islike ? (toUseAnim ? R.drawable.ic_feed_fullscreen_like_anim
                    : R.drawable.ic_feed_fullscreen_like) : (toUseAnim ? R.drawable.ic_feed_fullscreen_unlike_anim : R.drawable.ic_feed_fullscreen_unlike));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                // One-shot makes the animation stop on its last frame instead of looping, so the
                // final frame shows the new like state.
                animationDrawable.setOneShot(true);
                animationDrawable.start();
            }
        } else {
            tv.setText(String.format("点赞 %1$s", entity.likeNum));
            Drawable drawable = mContext.getResources().getDrawable(entity.islike ? (toUseAnim ? R.drawable.ic_feed_normal_like_anim
                    : R.drawable.ic_feed_normal_like) : (toUseAnim ? R.drawable.ic_feed_normal_unlike_anim : R.drawable.ic_feed_normal_unlike));
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                animationDrawable.setOneShot(true);
                animationDrawable.start();
            }
        }
    }

    /**
     * Only the label changes; the stored item's shareNum is left as is, so a later rebind shows
     * the item's own value.
     */
    public void refreshShareNum(int position, int shareNum) {
        TextView tv = (TextView) getViewByPosition(position, R.id.tv_share);
        FeedsEntity feedsEntity = getItem(position);
        // For example, shareNum 5 shows as "5" on a vertical item and as "分享 5" on any other.
        if (feedsEntity.isVertical()) {
            tv.setText(String.valueOf(shareNum));
        } else {
            tv.setText(String.format("分享 %1$s", shareNum));
        }
    }

    /**
     * Stores the share link on the item for later use; nothing on screen changes.
     */
    public void addShareUrl(int position, String shareUrl) {
        FeedsEntity feedsEntity = getItem(position);
        feedsEntity.shareUrl = shareUrl;
    }

    public void startVideoByPosition(int position) {
        BaseViewHolder holder = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(position);
        BaseVideoPlayView videoView = holder.getView(R.id.video_view);
        // Starts only if the player is idle and its source has a URL map, which needs jzDataSource
        // to be non-null. Releasing all videos first keeps just one player running at a time.
        if (!videoView.isPlaying() && videoView.jzDataSource.urlsMap != null) {
            Jzvd.releaseAllVideos();
            videoView.startVideo();
        }
    }
}
