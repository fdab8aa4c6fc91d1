/*
 * Connects LoginActivity to its layout with ButterKnife: the constructor looks up each annotated
 * view by ID under a root view and stores it in the activity's fields. Four views get click
 * listeners that all call onViewClicked, and the helper keeps its own references to those views.
 * unbind clears the fields and detaches the listeners.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind then finds null and throws.
   */
  private LoginActivity target;

  /**
   * References kept only so unbind can remove the listeners, including the agreement view, which
   * has no activity field.
   */
  private View loginTextCodeView;

  private View loginTextSignView;

  private View tvWeiXinView;

  private View loginAgreementView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is missing or the view has another type. The quoted description is used in
    // that error message.
    target.loginImgPhone = Utils.findRequiredViewAsType(source, R.id.login_img_phone, "field 'loginImgPhone'", ImageView.class);
    target.loginEditPhone = Utils.findRequiredViewAsType(source, R.id.login_edit_phone, "field 'loginEditPhone'", EditText.class);
    target.loginImgCode = Utils.findRequiredViewAsType(source, R.id.login_img_code, "field 'loginImgCode'", ImageView.class);
    target.loginEditCode = Utils.findRequiredViewAsType(source, R.id.login_edit_code, "field 'loginEditCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_text_code, "field 'loginTextCode' and method 'onViewClicked'");
    target.loginTextCode = Utils.castView(view, R.id.login_text_code, "field 'loginTextCode'", TextView.class);
    loginTextCodeView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_text_sign, "field 'loginTextSign' and method 'onViewClicked'");
    target.loginTextSign = Utils.castView(view, R.id.login_text_sign, "field 'loginTextSign'", TextView.class);
    loginTextSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tvWeiXin' and method 'onViewClicked'");
    target.tvWeiXin = Utils.castView(view, R.id.tv_weixin, "field 'tvWeiXin'", TextView.class);
    tvWeiXinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.login_agreement, "method 'onViewClicked'");
    loginAgreementView = view;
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
    LoginActivity target = this.target;
    // Bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginImgPhone = null;
    target.loginEditPhone = null;
    target.loginImgCode = null;
    target.loginEditCode = null;
    target.loginTextCode = null;
    target.loginTextSign = null;
    target.tv_version = null;
    target.tvWeiXin = null;

    // Detaching listeners stops the released views from calling back into the activity.
    loginTextCodeView.setOnClickListener(null);
    loginTextCodeView = null;
    loginTextSignView.setOnClickListener(null);
    loginTextSignView = null;
    tvWeiXinView.setOnClickListener(null);
    tvWeiXinView = null;
    loginAgreementView.setOnClickListener(null);
    loginAgreementView = null;
  }
}
