/*
 * Butter Knife binding that finds the required ListView lv_content in the inflated view and stores
 * it in the fragment. unbind drops both that field and the fragment reference.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class FragmentPayOnline_ViewBinding implements Unbinder {
  private FragmentPayOnline target;

  @UiThread
  public FragmentPayOnline_ViewBinding(FragmentPayOnline target, View source) {
    this.target = target;

    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPayOnline target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvContent = null;
  }
}
