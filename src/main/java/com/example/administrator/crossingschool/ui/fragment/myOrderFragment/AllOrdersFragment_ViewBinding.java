/*
 * Binds AllOrdersFragment's refresh layout and list to the views with ids er_orders and
 * rv_orders_all inside the given root view, and clears them on unbind. findRequiredViewAsType
 * throws when a view is missing or of the wrong type, so the layout must contain both.
 */
package com.example.administrator.crossingschool.ui.fragment.myOrderFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.example.administrator.crossingschool.R;

public class AllOrdersFragment_ViewBinding implements Unbinder {
  private AllOrdersFragment target;

  @UiThread
  public AllOrdersFragment_ViewBinding(AllOrdersFragment target, View source) {
    this.target = target;

    target.erOrders = Utils.findRequiredViewAsType(source, R.id.er_orders, "field 'erOrders'", EasyRefreshLayout.class);
    target.rvOrdersAll = Utils.findRequiredViewAsType(source, R.id.rv_orders_all, "field 'rvOrdersAll'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind hits the check above and throws.
    this.target = null;

    target.erOrders = null;
    target.rvOrdersAll = null;
  }
}
