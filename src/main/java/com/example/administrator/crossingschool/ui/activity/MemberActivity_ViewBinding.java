/*
 * Connects MemberActivity's views and click handling. The constructor looks up each required view
 * in source, stores it in the activity's fields, and sends clicks on the back button and both tab
 * labels to onViewClicked through debouncing listeners. The clickable views are also kept here so
 * that unbind can detach their listeners after clearing the activity's fields. unbind can succeed
 * only once.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  private View view2131298119;

  private View view2131297969;

  private View view2131297143;

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target) {
    // Uses the window's decor view as the source, so views are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description string names the field and method for the error raised when the id is
    // missing from the layout. The view found here is the same instance that is cast into the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_pay_online, "field 'tvPayOnline' and method 'onViewClicked'");
    target.tvPayOnline = Utils.castView(view, R.id.tv_pay_online, "field 'tvPayOnline'", TextView.class);
    view2131298119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_activate, "field 'tvCardActivate' and method 'onViewClicked'");
    target.tvCardActivate = Utils.castView(view, R.id.tv_card_activate, "field 'tvCardActivate'", TextView.class);
    view2131297969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    // The back view has no field in the activity, so only the listener reference is kept here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPayOnline = null;
    target.tvCardActivate = null;
    target.vpContent = null;

    // Removing the listeners also drops the anonymous classes that hold target, so the views stop
    // referencing the activity.
    view2131298119.setOnClickListener(null);
    view2131298119 = null;
    view2131297969.setOnClickListener(null);
    view2131297969 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
  }
}
