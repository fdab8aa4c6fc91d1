/*
 * Puts the WebView found at wv_content into FragmentGuide's wvContent and sets it back to null on
 * unbind. Binding needs that id to exist with the WebView type. unbind clears the target first, so
 * it may run only once.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class FragmentGuide_ViewBinding implements Unbinder {
  private FragmentGuide target;

  @UiThread
  public FragmentGuide_ViewBinding(FragmentGuide target, View source) {
    this.target = target;

    // The required lookup fails at bind time, naming wvContent, rather than leaving the field
    // null.
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGuide target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvContent = null;
  }
}
