/*
 * Binds WeekListActivity's course image, back image, tab layout, pager and name views by ID under
 * a root view. Clicks on the back image go to the activity's onViewClicked, which finishes it.
 * unbind nulls every field, detaches the listener, and throws if called a second time. The
 * one-argument constructor takes the window's decor view as the root.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class WeekListActivity_ViewBinding implements Unbinder {
  private WeekListActivity target;

  private View viewIvBack;

  @UiThread
  public WeekListActivity_ViewBinding(WeekListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeekListActivity_ViewBinding(final WeekListActivity target, View source) {
    this.target = target;

    View view;
    target.ivCourseImg = Utils.findRequiredViewAsType(source, R.id.iv_course_img, "field 'ivCourseImg'", ImageView.class);
    // The back image is fetched untyped first because the same view is used both for the field
    // cast and for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The listener captures target, so unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call throw.
    this.target = null;

    target.ivCourseImg = null;
    target.ivBack = null;
    target.tlTitle = null;
    target.vpContent = null;
    target.tvName = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
