/*
 * Binds FeedbackActivity's two text fields by ID under a root view. It attaches one click listener
 * each to the back image and the submit button; both call the same onViewClicked, which tells them
 * apart by view ID. Neither clickable view is stored in an activity field; they are held here only
 * so that unbind can detach their listeners. unbind nulls the fields and throws if called a second
 * time.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewImgBack;

  private View viewFeedSubmit;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.feedContent = Utils.findRequiredViewAsType(source, R.id.feed_content, "field 'feedContent'", EditText.class);
    target.feedContract = Utils.findRequiredViewAsType(source, R.id.feed_contract, "field 'feedContract'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The local variable view is reused for the submit button; the back image was already saved in
    // viewImgBack.
    view = Utils.findRequiredView(source, R.id.feed_submit, "method 'onViewClicked'");
    viewFeedSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedContent = null;
    target.feedContract = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    // Both listeners capture target, so each one must be removed for the views to let go of the
    // activity.
    viewFeedSubmit.setOnClickListener(null);
    viewFeedSubmit = null;
  }
}
