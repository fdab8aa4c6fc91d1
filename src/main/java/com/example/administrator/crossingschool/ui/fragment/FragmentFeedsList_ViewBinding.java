/*
 * Butter Knife binding for FragmentFeedsList: the constructor assigns the required recycler_view
 * and easyRefreshLayout views from the inflated layout to the fragment's fields, and unbind clears
 * both again.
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

public class FragmentFeedsList_ViewBinding implements Unbinder {
  private FragmentFeedsList target;

  @UiThread
  public FragmentFeedsList_ViewBinding(FragmentFeedsList target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.easyRefreshLayout, "field 'mRefreshLayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFeedsList target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
