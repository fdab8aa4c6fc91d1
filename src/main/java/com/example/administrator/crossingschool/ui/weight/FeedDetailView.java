/*
 * A full-screen feed pager: a vertical RecyclerView that snaps one item per page, with an upload
 * float view and a comment sheet stacked above it. The snapped child, found through the
 * PagerSnapHelper and the shared layout manager, is the current feed used by the play, pause,
 * like, share-url and comment-id calls. Item clicks and comment sheet events go out through
 * OnFeedDetailListener, settled page changes through OnFeedSelectedChangeListener, and near-end
 * scrolling through OnFeedLoadDataListener. Callers push data and server results back in through
 * the public setters and refresh methods.
 */
package com.example.administrator.crossingschool.ui.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.FeedsCommentEntity;
import com.example.administrator.crossingschool.entity.FeedsCommentListEntity;
import com.example.administrator.crossingschool.entity.FeedsEntity;
import com.example.administrator.crossingschool.entity.FeedsLikeEntity;
import com.example.administrator.crossingschool.ui.adapter.FeedsDetailAdapter;
import com.example.administrator.crossingschool.ui.listener.OnFeedDetailListener;
import com.example.administrator.crossingschool.ui.listener.OnFeedLoadDataListener;
import com.example.administrator.crossingschool.ui.listener.OnFeedSelectedChangeListener;
import com.example.administrator.crossingschool.util.SPUtil;
import com.example.administrator.crossingschool.util.ToastUtils;

import java.util.List;

public class FeedDetailView extends ConstraintLayout {
    private OnFeedDetailListener mOnFeedDetailListener;
    private OnFeedSelectedChangeListener mOnFeedSelectedChangeListener;
    private OnFeedLoadDataListener mLoadDataListener;

    private RecyclerView mRecyclerView;
    
    private FeedsDetailAdapter mAdapter;
    private PagerSnapHelper mSnapHelper;
    /**
     * Kept as a field because getSelectedPosition hands this same instance to the snap helper to
     * find the snapped child.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    private FeedsUploadFloatView mUploadFloatView;
    private FeedCommentSheetView mCommentSheetView;

    public FeedDetailView(Context context) {
        this(context, null);
    }

    public FeedDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Children are added in this order (recycler, then float view, then comment sheet), so each
     * later child draws above the earlier ones and the sheet ends up on top.
     */
    private void initialize() {
        Log.e("TAG", "initialize: 视频 --- ");
        initRecycler();
        initFloatButton();
        //初始化评论弹窗
        initCommentSheet();
        //默认隐藏
        mCommentSheetView.setVisibility(View.GONE);
    }

    private void initFloatButton() {
        mUploadFloatView = new FeedsUploadFloatView(getContext());
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.bottomToBottom = ConstraintSet.PARENT_ID;
        params.leftToLeft = ConstraintSet.PARENT_ID;
        params.rightToRight = ConstraintSet.PARENT_ID;
        addView(mUploadFloatView, params);
    }

    private void initCommentSheet() {
        mCommentSheetView = new FeedCommentSheetView(getContext());
        mCommentSheetView.setCommentSheetListener(new FeedCommentSheetView.OnCommentSheetListener() {
            @Override
            public void loadReplyComment(String id) {
                // Only the comment id is passed on here; the two callbacks below also attach the
                // snapped feed's id.
                if (mOnFeedDetailListener != null) mOnFeedDetailListener.loadReplyComment(id);
            }

            @Override
            public void addReplyComment(String id, String postUrl) {
                if (mOnFeedDetailListener != null) {
                    // The comment is tied to whichever feed is snapped at the moment the sheet
                    // reports it, not to the feed on screen when the sheet was opened.
                    FeedsEntity feed = getSelectedFeed();
                    mOnFeedDetailListener.addReplyComment(feed.id, id, postUrl);
                }
            }

            @Override
            public void addNewComment(String postUrl) {
                if (mOnFeedDetailListener != null) {
                    FeedsEntity feed = getSelectedFeed();
                    mOnFeedDetailListener.addNewComment(feed.id, postUrl);
                }
            }
        });
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.bottomToBottom = ConstraintSet.PARENT_ID;
        addView(mCommentSheetView, params);
    }

    @SuppressLint("NewApi")
    private void initRecycler() {
        mRecyclerView = new RecyclerView(getContext());
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new FeedsDetailAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);

        mSnapHelper = new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(mRecyclerView);

        // Read once, when the view is built, with "no" as the default; a value stored later is not
        // seen by this instance.
        hasMember = SPUtil.getStringExtra(getContext(), "user_hasmember", "no");
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mOnFeedDetailListener == null) return;
                FeedsEntity feed = (FeedsEntity) mAdapter.getItem(position);
                String auditStatus = feed.auditStatus;
                Log.e("TAG", "onItemChildClick: " + feed.toString());
                // A null, empty or literal "null" status stays 0. Only status 2 unlocks share,
                // like and comment below, while back and user clicks work at any status.
                int status = 0;
                if (auditStatus != null && !auditStatus.equals("") && !auditStatus.equals("null")){
                    status = Integer.parseInt(auditStatus);
                }
                switch (view.getId()) {
                    case R.id.img_back:
                        mOnFeedDetailListener.onBackClick(view);
                        break;
                    case R.id.iv_avatar:
                    case R.id.tv_name:
                        mOnFeedDetailListener.onUserClick(view, feed);
                        break;
                    case R.id.tv_share:
                        if (2 == status){
                            mOnFeedDetailListener.onShareClick(view, feed);
                        }else {
                            ToastUtils.showShort("课程还未通过审核，无法进行此操作");
                        }
                        break;
                    case R.id.tv_like:
                        if (2 == status){
                            mOnFeedDetailListener.onLikeClick(view, feed);
                        }else {
                            ToastUtils.showShort("课程还未通过审核，无法进行此操作");
                        }
                        break;
                    case R.id.iv_comment:
                        if (2 == status){
                            // Any stored value other than "no" counts as a member. The listener is
                            // told first, and then the sheet is opened.
                            if (!hasMember.equals("no")){
                                mOnFeedDetailListener.onCommentClick(view, feed);
                                mCommentSheetView.openComment();
                            }else {
                                ToastUtils.showShort("非会员不能评论");
                            }

                        }else {
                            ToastUtils.showShort("课程还未通过审核，无法进行此操作");
                        }
                        break;
                }
            }
        });
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Only the settle to idle is handled. The comment sheet is reset before
                        // the newly snapped page is resolved.
                        mCommentSheetView.resetComment();
                        //当前页
                        int position = getSelectedPosition();
                        FeedsEntity feedsEntity = mAdapter.getData().get(position);
                        // A feed without a video URL stops here, so for that page neither playback
                        // nor the selection-change callback fires.
                        if (feedsEntity.videoUrl == null) {

                            return;
                        }
                        mAdapter.startVideoByPosition(position);
                        //回调
                        if (mOnFeedSelectedChangeListener != null) {
                            FeedsEntity item = mAdapter.getItem(position);
                            mOnFeedSelectedChangeListener.onSelectedChange(position, item);
                        }
                        break;
                }
            }     
        });
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mRecyclerView, params);
        // This runs during construction, before any setNewData call, so isScroll still holds its
        // default false and the listener is registered.
        if (!isScroll) {
            mRecyclerView.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                    int pos = getSelectedPosition();
                    int pageNo;
                    // Both branches yield the item count divided by 10, rounded up: 20 items give
                    // 2 and 25 give 3.
                    if (getData().size() % 10 == 0) {
                        pageNo = (int) Math.ceil(getData().size() / 10);
                    } else {
                        pageNo = (int) Math.ceil(Float.valueOf(getData().size()) / 10);
                    }
                    // With 25 items, pageNo is 3, so more data is requested when the snapped
                    // position is 22. The check repeats on every scroll change event while that
                    // holds.
                    if (layoutManager instanceof LinearLayoutManager
                            && pos + pageNo == getData().size()) {
                        if (mLoadDataListener != null) {
                            mLoadDataListener.onLoadData();
                        }
                    }
                }
            });
        }

    }

    /**
     * Written by setNewData and addNewData; the only read in this class is the one in
     * initRecycler.
     */
    private boolean isScroll;
    private String hasMember = "no";

    /**
     * 获取选中的位置
     */
    public int getSelectedPosition() {
        View selectedView = mSnapHelper.findSnapView(mLayoutManager);
        int pos = mRecyclerView.getChildAdapterPosition(selectedView);
        // When the snap view can't be resolved, a negative or too-large index falls back to 0, so
        // callers get index 0 rather than an out-of-range one.
        if (pos < 0 || pos >= mAdapter.getItemCount()) pos = 0;
        return pos;
    }

    /**
     * 获取选中的实体
     */
    public FeedsEntity getSelectedFeed() {
        int position = getSelectedPosition();
        return mAdapter.getItem(position);
    }

    /**
     * 添加操作回调
     */
    public void setOnFeedDetailListener(OnFeedDetailListener listener) {
        mOnFeedDetailListener = listener;
    }

    /**
     * 添加选中的改变的回调
     */
    public void setOnFeedSelectedChangeListener(OnFeedSelectedChangeListener listener) {
        mOnFeedSelectedChangeListener = listener;
    }

    /**
     * 添加加载回调
     */
    public void setOnLoadDataListener(OnFeedLoadDataListener listener) {
        mLoadDataListener = listener;
    }

    /**
     * 新的数据
     */
    public void setNewData(List<FeedsEntity> data, boolean scroll) {
        // Replaces the whole list. isScroll is updated even when the adapter is absent.
        if (mAdapter != null) {
            mAdapter.setNewData(data);
        }
        isScroll = scroll;
    }

    /**
     * 新的数据
     */
    public void addNewData(List<FeedsEntity> data, boolean scroll) {
        if (mAdapter != null) {
            // Appends to the existing list instead of replacing it, so positions already on screen
            // stay the same.
            mAdapter.addData(data);
        }
        isScroll = scroll;
    }

    /**
     * 获取数据
     */
    public List<FeedsEntity> getData() {
        return mAdapter.getData();
    }

    /**
     * 设置当前选中的item
     */
    public void setSelectedPos(int pos) {
        // A position outside the current list does nothing at all, not even a scroll.
        if (pos >= 0 && pos < mAdapter.getItemCount()) {
            mRecyclerView.scrollToPosition(pos);
            FeedsEntity feedsEntity = mAdapter.getData().get(pos);
            if (feedsEntity.videoUrl == null) {
                return;
            }
            // Playback starts 200 ms later, after the scroll requested above, and only for feeds
            // that have a video URL.
            postDelayed(() -> mAdapter.startVideoByPosition(pos), 200);
        }
    }

    /**
     * 刷新点赞UI
     */
    public void refreshLike(FeedsLikeEntity entity, boolean isFollow) {
        // This targets the snapped item, so the like result must arrive while the same feed is
        // still on screen.
        int position = getSelectedPosition();
        mAdapter.refreshLikeState(position, entity, isFollow);
    }

    /**
     * 刷新分享
     */
    public void addShareUrl(FeedsEntity feed) {
        int position = getSelectedPosition();
        String shareUrl = feed.shareUrl;
        mAdapter.addShareUrl(position, shareUrl);
    }

    /**
     * 针对视频暂停播放
     */
    public void pauseVideo() {
        int position = getSelectedPosition();
        // The lookup returns null when the snapped item has no bound player view, and then nothing
        // is paused.
        BaseVideoPlayView viewByPosition = (BaseVideoPlayView) mAdapter.getViewByPosition(position, R.id.video_view);
        if (viewByPosition != null) {
            viewByPosition.pauseVideo();
        }
    }

    /**
     * 播放视频
     */
    public void playVideo() {
        int position = getSelectedPosition();
        BaseVideoPlayView viewByPosition = (BaseVideoPlayView) mAdapter.getViewByPosition(position, R.id.video_view);
        if (viewByPosition != null) {
            // Playback starts only for a player whose data source has no URL map yet and whose
            // feed has a video URL; a player that already holds URLs is left alone.
            if (viewByPosition.jzDataSource.urlsMap == null) {
                FeedsEntity feedsEntity = mAdapter.getData().get(position);
                if (feedsEntity.videoUrl == null) {
                    return;
                }
                viewByPosition.playVideo();
            }
        }
    }

    public void refreshShareNum(FeedsEntity feed) {
        // This changes the caller's entity and finds it in the list by equals, so it need not be
        // the snapped feed.
        feed.shareNum++;
        int index = mAdapter.getData().indexOf(feed);
        mAdapter.refreshShareNum(index, feed.shareNum);
    }

    public void setNewComment(FeedsCommentListEntity entity) {
        if (mCommentSheetView != null)
            mCommentSheetView.setNewComment(entity.comments);
    }

    public void addReplyComment(List<FeedsCommentEntity> data) {
        if (mCommentSheetView != null) {
            mCommentSheetView.addReplyComment(data);
        }
    }

    public void addReplyComment(FeedsCommentEntity comment) {
        if (mCommentSheetView != null) {
            mCommentSheetView.addReplyComment(comment);
        }
    }

    public void addComment(FeedsCommentEntity commentEntity) {
        if (mCommentSheetView != null) {
            mCommentSheetView.addComment(commentEntity);
        }
    }

    /**
     * Despite the parameter name, any View visibility constant is applied as given.
     */
    public void setMCommentSheetViewVisibility(int gone) {
        mCommentSheetView.setVisibility(gone);
    }
}
