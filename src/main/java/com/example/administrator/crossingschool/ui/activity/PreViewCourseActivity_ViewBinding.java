/*
 * Connects PreViewCourseActivity to its layout. The constructor looks up the web view and the
 * course-name text view into the activity's fields. It also routes debounced clicks on the back
 * image to onViewClicked, and unbind undoes both steps.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class PreViewCourseActivity_ViewBinding implements Unbinder {
  private PreViewCourseActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the back image.
   */
  private View viewSource;

  @UiThread
  public PreViewCourseActivity_ViewBinding(PreViewCourseActivity target) {
    // With one argument, the window's decor view is the root that every id is searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreViewCourseActivity_ViewBinding(final PreViewCourseActivity target, View source) {
    this.target = target;

    View view;
    target.preWebView = Utils.findRequiredViewAsType(source, R.id.preWebView, "field 'preWebView'", WebView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewSource = view;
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
    PreViewCourseActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preWebView = null;
    target.courseName = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
