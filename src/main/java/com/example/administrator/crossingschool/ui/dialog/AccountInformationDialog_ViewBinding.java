/*
 * Binds AccountInformationDialog to its inflated layout: the constructor writes the five text
 * views straight into the dialog's fields and wires the two buttons to its handlers, and unbind
 * undoes all of it. The button views are kept in fields only so unbind can remove their listeners.
 */
package com.example.administrator.crossingschool.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class AccountInformationDialog_ViewBinding implements Unbinder {
  private AccountInformationDialog target;

  private View tvConfirmView;
  private View tvCancelView;

  @UiThread
  public AccountInformationDialog_ViewBinding(final AccountInformationDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted
    // description names the field in that error.
    target.englishNameTv = Utils.findRequiredViewAsType(source, R.id.english_name, "field 'englishNameTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.account, "field 'accountTv'", TextView.class);
    target.learnLevelTv = Utils.findRequiredViewAsType(source, R.id.learn_level, "field 'learnLevelTv'", TextView.class);
    target.vipLevelTv = Utils.findRequiredViewAsType(source, R.id.vip_level, "field 'vipLevelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
    tvConfirmView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // re-enable has run on the main thread, so a fast double tap calls onConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onCancel'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInformationDialog target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.englishNameTv = null;
    target.nameTv = null;
    target.accountTv = null;
    target.learnLevelTv = null;
    target.vipLevelTv = null;

    // Removing the listeners stops the button views from holding a reference to the dialog after
    // unbinding.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
