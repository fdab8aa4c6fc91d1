/*
 * Wires MyOrdersActivity's views and click handling. The constructor looks up each required view
 * by id under the given root and casts it into the activity's fields. Clicks on the back icon and
 * the three order-filter labels all go to the activity's single onViewClicked(View), which has to
 * branch on the view id. The one-argument constructor uses the window's decor view as the root.
 * unbind() reverses the binding once, nulling the activity's fields and detaching the four
 * listeners, and throws if it is called again.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class MyOrdersActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here is how a repeated unbind is detected.
   */
  private MyOrdersActivity target;

  /**
   * Views that got click listeners are kept here so unbind() can detach them; views bound only as
   * fields (title, pager, layout) need no such reference.
   */
  private View ivBackView;

  private View tvAllView;

  private View tvWaitPaidView;

  private View tvOrdersCompleteView;

  @UiThread
  public MyOrdersActivity_ViewBinding(MyOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrdersActivity_ViewBinding(final MyOrdersActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView fails with an error quoting the description
    // string, so removing any of these ids breaks binding as soon as the screen opens.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding; all four
    // clickable views share target.onViewClicked, so that method must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orders_complete, "field 'tvOrdersComplete' and method 'onViewClicked'");
    target.tvOrdersComplete = Utils.castView(view, R.id.tv_orders_complete, "field 'tvOrdersComplete'", TextView.class);
    tvOrdersCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_paid, "field 'tvWaitPaid' and method 'onViewClicked'");
    target.tvWaitPaid = Utils.castView(view, R.id.tv_wait_paid, "field 'tvWaitPaid'", TextView.class);
    tvWaitPaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vpOrders = Utils.findRequiredViewAsType(source, R.id.vp_orders, "field 'vpOrders'", ViewPager.class);
    target.llOrders = Utils.findRequiredViewAsType(source, R.id.ll_orders, "field 'llOrders'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrdersActivity target = this.target;
    // Clearing target before anything else makes any later call fail at this check instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvAll = null;
    target.tvOrdersComplete = null;
    target.tvWaitPaid = null;
    target.vpOrders = null;
    target.llOrders = null;

    // Detaching the listeners drops their references to the activity, so the views no longer reach
    // it after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvOrdersCompleteView.setOnClickListener(null);
    tvOrdersCompleteView = null;
    tvWaitPaidView.setOnClickListener(null);
    tvWaitPaidView = null;
  }
}
