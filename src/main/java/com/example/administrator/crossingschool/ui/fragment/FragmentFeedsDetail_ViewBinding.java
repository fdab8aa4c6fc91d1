/*
 * Butter Knife binding for FragmentFeedsDetail: the constructor looks up the required detail_view
 * in the inflated layout and assigns it to mDetailView, and unbind clears it again.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.ui.weight.FeedDetailView;

public class FragmentFeedsDetail_ViewBinding implements Unbinder {
  private FragmentFeedsDetail target;

  @UiThread
  public FragmentFeedsDetail_ViewBinding(FragmentFeedsDetail target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.mDetailView = Utils.findRequiredViewAsType(source, R.id.detail_view, "field 'mDetailView'", FeedDetailView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFeedsDetail target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailView = null;
  }
}
