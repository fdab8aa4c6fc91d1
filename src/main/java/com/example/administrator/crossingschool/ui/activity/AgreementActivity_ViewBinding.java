/*
 * Connects AgreementActivity's annotated members to real views. The two-argument constructor finds
 * the WebView and the back button in the given view tree, and routes back-button clicks to
 * onViewClicked. unbind clears the field and the listener, and may run only once. The one-argument
 * constructor uses the window's decor view as the root.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View viewImgBack;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // The decor view is the root of the whole window, so the ids are searched across the full
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent or the view has the wrong type, and the quoted
    // description is used in that error message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.agreement_content, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous click has been
    // processed.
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
    AgreementActivity target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
