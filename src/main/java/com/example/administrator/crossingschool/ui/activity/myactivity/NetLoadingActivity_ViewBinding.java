/*
 * Binds NetLoadingActivity's progress bar into mProgressBar and forwards back-icon clicks to
 * onViewClicked(View). unbind() clears that field, which the activity's handler checks on every
 * tick, and detaches the listener; a second call throws.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class NetLoadingActivity_ViewBinding implements Unbinder {
  private NetLoadingActivity target;

  private View imgBackView;

  @UiThread
  public NetLoadingActivity_ViewBinding(NetLoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetLoadingActivity_ViewBinding(final NetLoadingActivity target, View source) {
    this.target = target;

    View view;
    // A missing progress view, or one of another type, fails here with an error naming
    // mProgressBar.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ZzHorizontalProgressBar.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    // Only the back icon gets a listener; the progress bar is driven by the activity's handler,
    // not by clicks.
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
    NetLoadingActivity target = this.target;
    // Setting target to null first makes a repeated unbind() fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's null checks on mProgressBar end the tick loop instead of touching
    // a released view.
    target.mProgressBar = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
