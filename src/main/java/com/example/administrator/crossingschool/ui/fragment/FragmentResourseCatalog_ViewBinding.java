/*
 * Connects FragmentResourseCatalog's courseTableRecycle to the RecyclerView with that id in the
 * fragment's view, and sets it back to null on unbind.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class FragmentResourseCatalog_ViewBinding implements Unbinder {
  private FragmentResourseCatalog target;

  @UiThread
  public FragmentResourseCatalog_ViewBinding(FragmentResourseCatalog target, View source) {
    this.target = target;

    target.courseTableRecycle = Utils.findRequiredViewAsType(source, R.id.courseTableRecycle, "field 'courseTableRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentResourseCatalog target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseTableRecycle = null;
  }
}
