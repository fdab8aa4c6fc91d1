/*
 * Binds FragmentCourseDetial's WebView field to the view with id detialWebview and clears it
 * again. The constructor looks the view up in the given source, and unbind sets the field to null
 * once, throwing if it is called again.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class FragmentCourseDetial_ViewBinding implements Unbinder {
  private FragmentCourseDetial target;

  @UiThread
  public FragmentCourseDetial_ViewBinding(FragmentCourseDetial target, View source) {
    this.target = target;

    // Throws if no view with this id exists in source or if it is not a WebView.
    target.detialWebview = Utils.findRequiredViewAsType(source, R.id.detialWebview, "field 'detialWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCourseDetial target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detialWebview = null;
  }
}
