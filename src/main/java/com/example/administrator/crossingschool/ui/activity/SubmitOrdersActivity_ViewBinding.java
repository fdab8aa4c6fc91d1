/*
 * Binds SubmitOrdersActivity's view fields to views in its layout and routes clicks on four of
 * them to the target's onViewClicked. The constructor looks up each id under the source view,
 * failing when a required view is absent or of the wrong type, and keeps the four clickable views
 * in its own fields. unbind reverses this: it nulls every bound field on the target, detaches the
 * four click listeners, and refuses to run a second time. Construction must follow setContentView,
 * and unbind may be called at most once after it.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.view.AnFQNumEditText;

public class SubmitOrdersActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which makes it the marker that bindings are already gone.
   */
  private SubmitOrdersActivity target;

  /**
   * The four clickable views are held here, apart from the target's fields, because unbind nulls
   * those fields first yet still needs these views to detach their listeners.
   */
  private View ivBackView;
  private View rlSubmitAddressView;
  private View llZhifubaoView;
  private View llWeixinView;

  @UiThread
  public SubmitOrdersActivity_ViewBinding(SubmitOrdersActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // window and the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrdersActivity_ViewBinding(final SubmitOrdersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the description string to name the
    // field and method in the message; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A debouncing listener is used, so a burst of rapid repeat clicks is dropped instead of
    // reaching the target each time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners call the same onViewClicked with the clicked view, so the activity
        // must tell them apart by view id.
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubmitOrdersConsignee = Utils.findRequiredViewAsType(source, R.id.tv_submit_orders_consignee, "field 'tvSubmitOrdersConsignee'", TextView.class);
    target.tvSubmitOrdersTelephone = Utils.findRequiredViewAsType(source, R.id.tv_submit_orders_telephone, "field 'tvSubmitOrdersTelephone'", TextView.class);
    target.tvSubmitOrdersConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.tv_submit_orders_consignee_address, "field 'tvSubmitOrdersConsigneeAddress'", TextView.class);
    target.rlSubmitAddressDisplay = Utils.findRequiredViewAsType(source, R.id.rl_submit_address_display, "field 'rlSubmitAddressDisplay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_submit_address, "field 'rlSubmitAddress' and method 'onViewClicked'");
    target.rlSubmitAddress = Utils.castView(view, R.id.rl_submit_address, "field 'rlSubmitAddress'", RelativeLayout.class);
    rlSubmitAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvSubmitOrdersGoods = Utils.findRequiredViewAsType(source, R.id.rv_submit_orders_goods, "field 'rvSubmitOrdersGoods'", RecyclerView.class);
    target.etSubmitOrdersMsg = Utils.findRequiredViewAsType(source, R.id.et_submit_orders_msg, "field 'etSubmitOrdersMsg'", AnFQNumEditText.class);
    target.ivZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhifubao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao' and method 'onViewClicked'");
    target.llZhifubao = Utils.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'", LinearLayout.class);
    llZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onViewClicked'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    llWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSubmitOrders = Utils.findRequiredViewAsType(source, R.id.tv_submit_orders, "field 'tvSubmitOrders'", TextView.class);
    target.llSubmitAddressAdd = Utils.findRequiredViewAsType(source, R.id.ll_submit_address_add, "field 'llSubmitAddressAdd'", LinearLayout.class);
    target.tvSubmitOrdersMoney = Utils.findRequiredViewAsType(source, R.id.tv_submit_orders_money, "field 'tvSubmitOrdersMoney'", TextView.class);
    target.payMethod = Utils.findRequiredViewAsType(source, R.id.pay_method, "field 'payMethod'", FrameLayout.class);
    target.llMineCredits = Utils.findRequiredViewAsType(source, R.id.ll_mine_credits, "field 'llMineCredits'", LinearLayout.class);
    target.tvMineCredits = Utils.findRequiredViewAsType(source, R.id.tv_mine_credits, "field 'tvMineCredits'", TextView.class);
    // Bound as a plain View, so no type check or cast is applied.
    target.view_submit_6 = Utils.findRequiredView(source, R.id.view_submit_6, "field 'view_submit_6'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitOrdersActivity target = this.target;
    // Clearing target right after this check is what makes a second unbind throw instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, activity code that reads any of these fields receives null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSubmitOrdersConsignee = null;
    target.tvSubmitOrdersTelephone = null;
    target.tvSubmitOrdersConsigneeAddress = null;
    target.rlSubmitAddressDisplay = null;
    target.rlSubmitAddress = null;
    target.rvSubmitOrdersGoods = null;
    target.etSubmitOrdersMsg = null;
    target.ivZhifubao = null;
    target.llZhifubao = null;
    target.ivWeixin = null;
    target.llWeixin = null;
    target.tvSubmitOrders = null;
    target.llSubmitAddressAdd = null;
    target.tvSubmitOrdersMoney = null;
    target.payMethod = null;
    target.llMineCredits = null;
    target.tvMineCredits = null;
    target.view_submit_6 = null;

    // Clearing the listeners drops the anonymous callbacks, which capture the target, from the
    // views before the view fields are released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSubmitAddressView.setOnClickListener(null);
    rlSubmitAddressView = null;
    llZhifubaoView.setOnClickListener(null);
    llZhifubaoView = null;
    llWeixinView.setOnClickListener(null);
    llWeixinView = null;
  }
}
