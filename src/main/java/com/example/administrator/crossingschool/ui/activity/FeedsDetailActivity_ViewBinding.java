/*
 * Butter Knife view binding that looks up the activity's ViewPager by id when it is built and
 * clears it on unbind. The one-argument constructor binds against the window's decor view, so
 * setContentView must already have run. unbind may be called only once; a second call throws
 * IllegalStateException.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class FeedsDetailActivity_ViewBinding implements Unbinder {
  private FeedsDetailActivity target;

  @UiThread
  public FeedsDetailActivity_ViewBinding(FeedsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedsDetailActivity_ViewBinding(FeedsDetailActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
