/*
 * Binds FragmentCommunity's RecyclerView and its EasyRefreshLayout by id from the root view, and
 * nulls both on unbind. Both lookups are required, so the layout must hold both ids with matching
 * types or binding throws. unbind works once; a second call throws because the target has already
 * been cleared.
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

public class FragmentCommunity_ViewBinding implements Unbinder {
  private FragmentCommunity target;

  @UiThread
  public FragmentCommunity_ViewBinding(FragmentCommunity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.easyRefreshLayoutCommunity = Utils.findRequiredViewAsType(source, R.id.easy_refresh_community, "field 'easyRefreshLayoutCommunity'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCommunity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    // Once both fields are cleared the views can be collected while the fragment object itself
    // lives on.
    target.easyRefreshLayoutCommunity = null;
  }
}
