/*
 * Binds BindingThirdActivity's seven annotated view fields from a view tree. Clicks on the code,
 * sign and back views are routed to the activity's single onViewClicked, which switches on the
 * view id. The three clickable views are kept in fields so unbind can remove their listeners after
 * it nulls the activity's fields. unbind may run only once.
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

public class BindingThirdActivity_ViewBinding implements Unbinder {
  private BindingThirdActivity target;

  private View viewLoginTextCode;

  private View viewLoginTextSign;

  private View viewIvBack;

  @UiThread
  public BindingThirdActivity_ViewBinding(BindingThirdActivity target) {
    // The window's decor view is used as the root, so all ids are searched across the full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingThirdActivity_ViewBinding(final BindingThirdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, naming the quoted
    // field in the error.
    target.loginImgPhone = Utils.findRequiredViewAsType(source, R.id.login_img_phone, "field 'loginImgPhone'", ImageView.class);
    target.loginEditPhone = Utils.findRequiredViewAsType(source, R.id.login_edit_phone, "field 'loginEditPhone'", EditText.class);
    target.loginImgCode = Utils.findRequiredViewAsType(source, R.id.login_img_code, "field 'loginImgCode'", ImageView.class);
    target.loginEditCode = Utils.findRequiredViewAsType(source, R.id.login_edit_code, "field 'loginEditCode'", EditText.class);
    // A view that is both a field and a click target is fetched once. castView then checks its
    // type before the same view gets the click listener.
    view = Utils.findRequiredView(source, R.id.login_text_code, "field 'loginTextCode' and method 'onViewClicked'");
    target.loginTextCode = Utils.castView(view, R.id.login_text_code, "field 'loginTextCode'", TextView.class);
    viewLoginTextCode = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_text_sign, "field 'loginTextSign' and method 'onViewClicked'");
    target.loginTextSign = Utils.castView(view, R.id.login_text_sign, "field 'loginTextSign'", TextView.class);
    viewLoginTextSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingThirdActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginImgPhone = null;
    target.loginEditPhone = null;
    target.loginImgCode = null;
    target.loginEditCode = null;
    target.loginTextCode = null;
    target.loginTextSign = null;
    target.iv_back = null;

    // Removing the listeners releases the views' references to the activity through the anonymous
    // listeners.
    viewLoginTextCode.setOnClickListener(null);
    viewLoginTextCode = null;
    viewLoginTextSign.setOnClickListener(null);
    viewLoginTextSign = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
