/*
 * Butter Knife binding for PayOnlineAdapter.ViewHolder. The constructor finds the price,
 * class-hour and days text views in the row and stores them on the holder; unbind clears them.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class PayOnlineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayOnlineAdapter.ViewHolder target;

  @UiThread
  public PayOnlineAdapter$ViewHolder_ViewBinding(PayOnlineAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or is the wrong view
    // type.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvClassHour = Utils.findRequiredViewAsType(source, R.id.tv_classHour, "field 'tvClassHour'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOnlineAdapter.ViewHolder target = this.target;
    // The first unbind clears the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvClassHour = null;
    target.tvDays = null;
  }
}
