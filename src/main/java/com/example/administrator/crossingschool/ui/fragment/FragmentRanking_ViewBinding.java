/*
 * Butter Knife binding that finds the required RecyclerView, EasyRefreshLayout and TextView by id
 * and assigns them to the ranking fragment's fields. If any of them is missing from the layout,
 * this throws at bind time. unbind nulls all three fields and releases the fragment.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.example.administrator.crossingschool.R;

public class FragmentRanking_ViewBinding implements Unbinder {
  private FragmentRanking target;

  @UiThread
  public FragmentRanking_ViewBinding(FragmentRanking target, View source) {
    this.target = target;

    target.rvMonthRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_month_recyclerview, "field 'rvMonthRecyclerview'", RecyclerView.class);
    target.erMonthRefresh = Utils.findRequiredViewAsType(source, R.id.er_month_refresh, "field 'erMonthRefresh'", EasyRefreshLayout.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRanking target = this.target;
    // The first unbind nulls the target, so a second call fails loudly instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMonthRecyclerview = null;
    target.erMonthRefresh = null;
    target.tvRanking = null;
  }
}
