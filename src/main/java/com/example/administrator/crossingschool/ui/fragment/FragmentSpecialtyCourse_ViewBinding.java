/*
 * Binds the fragment's course list and refresh layout from the inflated view, and clears both
 * fields again on unbind.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.example.administrator.crossingschool.R;

public class FragmentSpecialtyCourse_ViewBinding implements Unbinder {
  private FragmentSpecialtyCourse target;

  @UiThread
  public FragmentSpecialtyCourse_ViewBinding(FragmentSpecialtyCourse target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view lacks the id or has another
    // type.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSpecialtyCourse target = this.target;
    // A second unbind is rejected, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.easylayout = null;
  }
}
