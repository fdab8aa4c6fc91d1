/*
 * Connects the views of a FragmentThemeCourse layout to that fragment's fields, and later
 * disconnects them. The constructor looks up each required view in source by id and stores it on
 * the target; it fails if a view is missing or has the wrong type. Clicks on the two type labels
 * go to target.onViewClicked, and the labels are kept so unbind can clear their listeners. unbind
 * nulls every bound field; it can run only once per binding.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.example.administrator.crossingschool.R;

public class FragmentThemeCourse_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null afterwards is how a repeated unbind is detected.
   */
  private FragmentThemeCourse target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewTypeLeft;

  private View viewTypeRight;

  @UiThread
  public FragmentThemeCourse_ViewBinding(final FragmentThemeCourse target, View source) {
    this.target = target;

    View view;
    target.rlThemeCourse = Utils.findRequiredViewAsType(source, R.id.themeCourseRecycle, "field 'rlThemeCourse'", RecyclerView.class);
    // The description string appears in the exception raised when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.tv_type_left, "field 'tvTypeLeft' and method 'onViewClicked'");
    target.tvTypeLeft = Utils.castView(view, R.id.tv_type_left, "field 'tvTypeLeft'", TextView.class);
    viewTypeLeft = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled, so quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_right, "field 'tvTypeRight' and method 'onViewClicked'");
    target.tvTypeRight = Utils.castView(view, R.id.tv_type_right, "field 'tvTypeRight'", TextView.class);
    viewTypeRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llUkidType = Utils.findRequiredViewAsType(source, R.id.ll_ukid_type, "field 'llUkidType'", LinearLayout.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentThemeCourse target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlThemeCourse = null;
    target.tvTypeLeft = null;
    target.tvTypeRight = null;
    target.llUkidType = null;
    target.easylayout = null;

    // Removing the listeners drops the anonymous classes' hold on the old target.
    viewTypeLeft.setOnClickListener(null);
    viewTypeLeft = null;
    viewTypeRight.setOnClickListener(null);
    viewTypeRight = null;
  }
}
