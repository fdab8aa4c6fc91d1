/*
 * Binds FeedCommentSheetView's sheet container, list and title by id with type checks. It routes
 * the close and comment buttons to onClose and onInputComment through debounced listeners. unbind
 * nulls those fields, detaches both listeners, and throws if it is run twice.
 */
package com.example.administrator.crossingschool.ui.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class FeedCommentSheetView_ViewBinding implements Unbinder {
  private FeedCommentSheetView target;

  private View closeView;
  private View inputCommentView;

  @UiThread
  public FeedCommentSheetView_ViewBinding(FeedCommentSheetView target) {
    this(target, target);
  }

  @UiThread
  public FeedCommentSheetView_ViewBinding(final FeedCommentSheetView target, View source) {
    this.target = target;

    // These fields are filled during ButterKnife.bind in the view's constructor, which reads
    // mCommentLay right afterwards.
    target.mCommentLay = Utils.findRequiredViewAsType(source, R.id.comment_lay, "field 'mCommentLay'", ConstraintLayout.class);
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mCommentView'", RecyclerView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    View view;
    // The close and comment buttons have no fields in the view. They are kept here only so that
    // unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment, "method 'onInputComment'");
    inputCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputComment(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedCommentSheetView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentLay = null;
    target.mCommentView = null;
    target.mTitleView = null;

    // Removing the listeners drops their references back to the view.
    closeView.setOnClickListener(null);
    closeView = null;
    inputCommentView.setOnClickListener(null);
    inputCommentView = null;
  }
}
