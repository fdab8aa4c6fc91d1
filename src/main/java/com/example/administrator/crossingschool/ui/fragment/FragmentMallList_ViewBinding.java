/*
 * Binds the rv_content RecyclerView into FragmentMallList's rvContent and clears it on unbind. The
 * target stays set from construction until the first unbind, which nulls it, so any later unbind
 * throws IllegalStateException.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class FragmentMallList_ViewBinding implements Unbinder {
  private FragmentMallList target;

  @UiThread
  public FragmentMallList_ViewBinding(FragmentMallList target, View source) {
    this.target = target;

    // Fails at bind time, naming the field, if the view is missing or of another type.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMallList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
