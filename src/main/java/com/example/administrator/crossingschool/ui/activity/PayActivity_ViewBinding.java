/*
 * Connects PayActivity's annotated fields to the views of its layout and sends clicks on the
 * Alipay row, the WeChat row and the back icon to onViewClicked. The one-argument constructor
 * binds against the activity's window decor view, and the two-argument one does the lookups,
 * failing if a required id is missing or has the wrong type. unbind clears every field and click
 * listener and may run only once.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding has already been released.
   */
  private PayActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners; the back icon has no
   * activity field, so viewBack is the only reference to it.
   */
  private View viewZhifubao;
  private View viewWeixin;
  private View viewBack;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the expected class,
    // and the error message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_member_price, "field 'tvMemberPrice'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMemberDays = Utils.findRequiredViewAsType(source, R.id.tv_member_days, "field 'tvMemberDays'", TextView.class);
    target.tvPayable = Utils.findRequiredViewAsType(source, R.id.tv_payable, "field 'tvPayable'", TextView.class);
    target.tvPayableAmount = Utils.findRequiredViewAsType(source, R.id.tv_payable_amount, "field 'tvPayableAmount'", TextView.class);
    target.ivZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhifubao'", ImageView.class);
    // The row is looked up once as a plain View, cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao' and method 'onViewClicked'");
    target.llZhifubao = Utils.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'", LinearLayout.class);
    viewZhifubao = view;
    // DebouncingOnClickListener passes the clicked view to onViewClicked, where its id selects the
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onViewClicked'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    viewWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.btnActivation = Utils.findRequiredViewAsType(source, R.id.btn_activation, "field 'btnActivation'", Button.class);
    target.rlMember = Utils.findRequiredViewAsType(source, R.id.rl_member, "field 'rlMember'", RelativeLayout.class);
    target.ivResImage = Utils.findRequiredViewAsType(source, R.id.iv_res_image, "field 'ivResImage'", ImageView.class);
    target.tvResName = Utils.findRequiredViewAsType(source, R.id.tv_res_name, "field 'tvResName'", TextView.class);
    target.tvResPrice = Utils.findRequiredViewAsType(source, R.id.tv_res_price, "field 'tvResPrice'", TextView.class);
    target.rlResourse = Utils.findRequiredViewAsType(source, R.id.rl_resourse, "field 'rlResourse'", RelativeLayout.class);
    // The back icon is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMemberPrice = null;
    target.tvHour = null;
    target.tvMemberDays = null;
    target.tvPayable = null;
    target.tvPayableAmount = null;
    target.ivZhifubao = null;
    target.llZhifubao = null;
    target.ivWeixin = null;
    target.llWeixin = null;
    target.btnActivation = null;
    target.rlMember = null;
    target.ivResImage = null;
    target.tvResName = null;
    target.tvResPrice = null;
    target.rlResourse = null;

    // Listeners are removed because each anonymous listener holds the activity through target.
    viewZhifubao.setOnClickListener(null);
    viewZhifubao = null;
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
