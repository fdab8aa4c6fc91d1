/*
 * Connects MyCreditsActivity's annotated fields to the views in its layout and routes clicks to
 * its onViewClicked. The constructor looks up each field by id. For the back, ranking, help and
 * recharge views it also keeps the view and attaches a DebouncingOnClickListener that passes the
 * clicked view on. unbind reverses this by nulling the fields and removing those four listeners,
 * and a binding object may run it only once.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.example.administrator.crossingschool.R;

public class MyCreditsActivity_ViewBinding implements Unbinder {
  private MyCreditsActivity target;

  private View ivBackTwoView;
  private View tvRightTwoView;
  private View tvGetCreditsView;
  private View tvRechargeView;

  @UiThread
  public MyCreditsActivity_ViewBinding(MyCreditsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCreditsActivity_ViewBinding(final MyCreditsActivity target, View source) {
    this.target = target;

    View view;
    target.tvCreditsLeftOne = Utils.findRequiredViewAsType(source, R.id.tv_credits_left_one, "field 'tvCreditsLeftOne'", TextView.class);
    target.tvCreditsLeftTwo = Utils.findRequiredViewAsType(source, R.id.tv_credits_left_two, "field 'tvCreditsLeftTwo'", TextView.class);
    target.tvCreditsRightThree = Utils.findRequiredViewAsType(source, R.id.tv_credits_right_three, "field 'tvCreditsRightThree'", TextView.class);
    target.tvCreditsRightFour = Utils.findRequiredViewAsType(source, R.id.tv_credits_right_four, "field 'tvCreditsRightFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_two, "field 'ivBackTwo' and method 'onViewClicked'");
    target.ivBackTwo = Utils.castView(view, R.id.iv_back_two, "field 'ivBackTwo'", ImageView.class);
    // Kept so unbind can detach this listener; the other three clickable views follow the same
    // pattern.
    ivBackTwoView = view;
    // The debouncing listener ignores a second click that comes right after the first, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenterTwo = Utils.findRequiredViewAsType(source, R.id.tv_center_two, "field 'tvCenterTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_two, "field 'tvRightTwo' and method 'onViewClicked'");
    target.tvRightTwo = Utils.castView(view, R.id.tv_right_two, "field 'tvRightTwo'", TextView.class);
    tvRightTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCumulative = Utils.findRequiredViewAsType(source, R.id.tv_cumulative, "field 'tvCumulative'", TextView.class);
    target.tvLearnFirst = Utils.findRequiredViewAsType(source, R.id.tv_learn_first, "field 'tvLearnFirst'", TextView.class);
    target.tvRemainingCredits = Utils.findRequiredViewAsType(source, R.id.tv_remaining_credits, "field 'tvRemainingCredits'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_credits, "field 'tvGetCredits' and method 'onViewClicked'");
    target.tvGetCredits = Utils.castView(view, R.id.tv_get_credits, "field 'tvGetCredits'", TextView.class);
    tvGetCreditsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'mIndicator'", LinearLayout.class);
    target.rvScoreRecord = Utils.findRequiredViewAsType(source, R.id.rv_score_record, "field 'rvScoreRecord'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.tv_cumulative_1 = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_1, "field 'tv_cumulative_1'", TextView.class);
    target.my_credits_record = Utils.findRequiredViewAsType(source, R.id.my_credits_record, "field 'my_credits_record'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge' and method 'onViewClicked'");
    target.tv_recharge = Utils.castView(view, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCreditsActivity target = this.target;
    // target is cleared before the fields, so a second call to unbind finds null here and throws
    // IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The activity's reply handlers check for this null easylayout so they skip a reply that
    // arrives after unbinding.
    target.tvCreditsLeftOne = null;
    target.tvCreditsLeftTwo = null;
    target.tvCreditsRightThree = null;
    target.tvCreditsRightFour = null;
    target.ivBackTwo = null;
    target.tvCenterTwo = null;
    target.tvRightTwo = null;
    target.tvCumulative = null;
    target.tvLearnFirst = null;
    target.tvRemainingCredits = null;
    target.tvGetCredits = null;
    target.mIndicator = null;
    target.rvScoreRecord = null;
    target.easylayout = null;
    target.tv_cumulative_1 = null;
    target.my_credits_record = null;
    target.tv_recharge = null;

    // Listeners are removed through the stored views and not the activity fields, because those
    // fields were already nulled above.
    ivBackTwoView.setOnClickListener(null);
    ivBackTwoView = null;
    tvRightTwoView.setOnClickListener(null);
    tvRightTwoView = null;
    tvGetCreditsView.setOnClickListener(null);
    tvGetCreditsView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
  }
}
