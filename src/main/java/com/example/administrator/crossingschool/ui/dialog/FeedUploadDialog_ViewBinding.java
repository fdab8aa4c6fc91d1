/*
 * Assigns FeedUploadDialog's progress bar from the inflated layout, failing if the id is missing
 * or not a FeedUploadProgressBar, and clears it in unbind, which throws on a second call because
 * the first nulls target.
 */
package com.example.administrator.crossingschool.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.ui.weight.FeedUploadProgressBar;

public class FeedUploadDialog_ViewBinding implements Unbinder {
  private FeedUploadDialog target;

  @UiThread
  public FeedUploadDialog_ViewBinding(FeedUploadDialog target, View source) {
    this.target = target;

    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FeedUploadProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedUploadDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
  }
}
