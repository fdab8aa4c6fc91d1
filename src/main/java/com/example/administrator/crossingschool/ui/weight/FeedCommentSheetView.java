/*
 * Hosts a comment list in a bottom sheet above a full-size overlay view, and passes comment
 * actions between the list adapter, an input dialog and an outside listener. The sheet starts
 * hidden. openComment collapses it into view, and the sheet callback then shows the overlay, so a
 * tap outside the sheet hides it again. Adapter callbacks for loading and replying, and dialog
 * callbacks for new text, go to OnCommentSheetListener. The caller sends comment data back in
 * through setNewComment, addComment and addReplyComment.
 */
package com.example.administrator.crossingschool.ui.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.FeedsCommentEntity;
import com.example.administrator.crossingschool.ui.adapter.CommentBottomSheetAdapter;
import com.example.administrator.crossingschool.ui.dialog.CommentInputDialog;
import com.example.administrator.crossingschool.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部评论页面
 *
 */
public class FeedCommentSheetView extends CoordinatorLayout implements
        CommentBottomSheetAdapter.OnCommentBottomSheetListener,
        CommentInputDialog.OnCommentInputListener {

    private static final String TAG = "FeedCommentSheetView";
    private View mTouchOutside;
    private BottomSheetBehavior<ConstraintLayout> mBottomBehavior;
    /**
     * When false, the comment button does nothing. Replies started from the list in inputReply do
     * not check it.
     */
    private boolean mCommentAvailable = true;
    private OnCommentSheetListener mCommentSheetListener;

    /**
     * Only the hidden and collapsed states change the overlay. While the sheet is dragging,
     * settling or expanded, the overlay keeps its last visibility, so it stays up when a collapsed
     * sheet is expanded.
     */
    private BottomSheetBehavior.BottomSheetCallback mSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                mTouchOutside.setVisibility(GONE);
            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                mTouchOutside.setVisibility(VISIBLE);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };
    private Unbinder mViewBinder;
    private CommentBottomSheetAdapter mCommentAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView mCommentView;
    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.comment_lay)
    ConstraintLayout mCommentLay;

    public FeedCommentSheetView(Context context) {
        this(context, null);
    }

    public FeedCommentSheetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedCommentSheetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Added before the sheet, so it is drawn beneath the sheet and only catches touches
        // outside it.
        mTouchOutside = new View(context);
        mTouchOutside.setVisibility(GONE);
        addView(mTouchOutside, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Inflated without attaching, so the root keeps the layout params from XML, including the
        // behaviour that BottomSheetBehavior.from reads.
        addView(LayoutInflater.from(context).inflate(R.layout.layout_comment_bottom_sheet,
                this, false));

        // Binding must come before BottomSheetBehavior.from, because mCommentLay is null until it
        // is bound.
        mViewBinder = ButterKnife.bind(this);

        mBottomBehavior = BottomSheetBehavior.from(mCommentLay);
        mBottomBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        //点击外部关闭评论
        mTouchOutside.setOnClickListener(v -> FeedCommentSheetView.this.closeComment());
        //bottom sheet 监听
        mBottomBehavior.setBottomSheetCallback(mSheetCallback);

        //初始化 RecyclerView
        mCommentAdapter = new CommentBottomSheetAdapter();
        mCommentView.setAdapter(mCommentAdapter);
        mCommentView.addItemDecoration(new DividerListItemDecoration(LinearLayoutManager.VERTICAL,
                Utils.dp2px(context, 12), false));
        mCommentAdapter.setOnCommentBottomSheetListener(this);
    }

    @OnClick(R.id.tv_close)
    public void onClose(View view) {
        closeComment();
    }

    @OnClick(R.id.btn_comment)
    public void onInputComment(View view) {
        if (!mCommentAvailable) {
            return;
        }
        // The cast requires this view to be created with a FragmentActivity context; any other
        // context throws ClassCastException.
        CommentInputDialog.newInstance()
                .setOnCommentInputListener(this)
                .show(((FragmentActivity) getContext()).getSupportFragmentManager());
    }

    /**
     * 是否可以评论
     */
    public void setCommentAvailable(boolean available) {
        mCommentAvailable = available;
    }

    /**
     * 隐藏评论区
     */
    public void closeComment() {
        // Skips setState when the sheet is already hidden, so repeated calls do nothing.
        if (mBottomBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            mBottomBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * 显示评论区
     */
    public void openComment() {
        if (mBottomBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
            mBottomBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * 重置评论区
     */
    public void resetComment() {
        // Unlike closeComment, this sets the hidden state without checking, and the title shows a
        // count of 0.
        mCommentAdapter.setNewData(new ArrayList<>());
        mTitleView.setText(String.format("%1$s条评论", 0));
        mBottomBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * 设置评论监听
     */
    public void setCommentSheetListener(OnCommentSheetListener sheetListener) {
        mCommentSheetListener = sheetListener;
    }

    /**
     * 设置评论列表
     */
    public void setNewComment(List<FeedsCommentEntity> comment) {
        // The list is copied, so later addData calls on the adapter do not change the caller's
        // list. The title shows the size of the list as passed in.
        mCommentAdapter.setNewData(new ArrayList<>(comment));
        mTitleView.setText(String.format("%1$s条评论", comment.size()));
    }

    /**
     * 添加新评论
     */
    public void addComment(FeedsCommentEntity comment) {
        // The new comment is inserted at the top. The title counts the top-level comments.
        mCommentAdapter.addData(0, comment);
        // Example: with two top-level items and three reply items in the data, the insert makes
        // six items, but the count and the title are 3.
        int count = 0;
        for (MultiItemEntity item : mCommentAdapter.getData()) if (item.getItemType() == CommentBottomSheetAdapter.PARENT_COMMENT_LEVEL) count++;
        mTitleView.setText(String.format("%1$s条评论", count));
    }

    /**
     * 添加回复评论
     */
    public void addReplyComment(FeedsCommentEntity comment){
        mCommentAdapter.addReply(comment);
    }

    /**
     * 添加回复评论
     */
    public void addReplyComment(List<FeedsCommentEntity> replyList){
        mCommentAdapter.addReply(replyList);
    }

    @Override
    public void onDetachedFromWindow() {
        // Unbinding once and then nulling the binder keeps a second detach from reaching the
        // binding's already-cleared exception. After this, the bound fields are null.
        if (mViewBinder != null) {
            mViewBinder.unbind();
            mViewBinder = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void loadReply(String commentId) {
        // Forwarded only when a listener is set; otherwise the request is dropped.
        if (mCommentSheetListener != null) {
            mCommentSheetListener.loadReplyComment(commentId);
        }
    }

    @Override
    public void inputReply(FeedsCommentEntity replyEntity) {
        // Opens the same input dialog as a new comment, but gives it the comment being replied to,
        // with this view as its listener.
        CommentInputDialog.newInstance()
                .setReplyComment(replyEntity)
                .setOnCommentInputListener(this)
                .show(((FragmentActivity) getContext()).getSupportFragmentManager());
    }

    @Override
    public void onAddNew(String content) {
        // Text from a new-comment dialog goes straight to the listener; nothing is added to the
        // list here.
        if (mCommentSheetListener != null) {
            mCommentSheetListener.addNewComment(content);
        }
    }

    @Override
    public void onReply(FeedsCommentEntity replyEntity, String content) {
        if (mCommentSheetListener != null) {
            // Replies always target a top-level comment. A reply to comment "b" whose parentId is
            // "a" is sent with "a", while a comment whose parentId is empty or null is sent with
            // its own id.
            String commentId = TextUtils.isEmpty(replyEntity.parentId) ? replyEntity.id : replyEntity.parentId;
            mCommentSheetListener.addReplyComment(commentId, content);
        }
    }

    /**
     * 评论监听
     */
    public interface OnCommentSheetListener {
        /**
         * 加载回复评论
         */
        void loadReplyComment(String commentId);

        /**
         * 新增评论
         */
        void addNewComment(String content);

        /**
         * 回复评论
         */
        void addReplyComment(String commentId, String content);
    }

}
