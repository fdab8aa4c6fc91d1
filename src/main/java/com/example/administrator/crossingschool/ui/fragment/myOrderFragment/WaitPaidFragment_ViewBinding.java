/*
 * Wires the fragment's two bound views. The constructor finds each required id in the given root
 * view and stores it, cast to its type, in the fragment's field, and unbind clears those fields
 * again.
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

public class WaitPaidFragment_ViewBinding implements Unbinder {
  private WaitPaidFragment target;

  @UiThread
  public WaitPaidFragment_ViewBinding(WaitPaidFragment target, View source) {
    this.target = target;

    target.erOrders = Utils.findRequiredViewAsType(source, R.id.er_orders, "field 'erOrders'", EasyRefreshLayout.class);
    target.rvOrdersAll = Utils.findRequiredViewAsType(source, R.id.rv_orders_all, "field 'rvOrdersAll'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitPaidFragment target = this.target;
    // The first unbind sets target to null, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.erOrders = null;
    target.rvOrdersAll = null;
  }
}
