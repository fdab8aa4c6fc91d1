/*
 * Connects ShareRankingActivity's layout views to its annotated fields and routes clicks to its
 * handlers through ButterKnife. The back image goes to onBackClick. All three ranking indicators
 * share onIndicatorClick, which tells them apart by the id of the clicked view passed as p0. Each
 * clickable view is kept in its own field so unbind can remove its listener. unbind nulls the
 * activity's fields and throws if called a second time.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class ShareRankingActivity_ViewBinding implements Unbinder {
  private ShareRankingActivity target;

  private View view2131297143;

  private View view2131298230;

  private View view2131298220;

  private View view2131298126;

  @UiThread
  public ShareRankingActivity_ViewBinding(ShareRankingActivity target) {
    // Searches from the window's decor view, so every view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareRankingActivity_ViewBinding(final ShareRankingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The clicked view is forwarded as p0 so onIndicatorClick can switch on its id.
    view = Utils.findRequiredView(source, R.id.tv_works_ranking, "field 'tvWorksRanking' and method 'onIndicatorClick'");
    target.tvWorksRanking = Utils.castView(view, R.id.tv_works_ranking, "field 'tvWorksRanking'", TextView.class);
    view2131298230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIndicatorClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_watch_ranking, "field 'tvWatchRanking' and method 'onIndicatorClick'");
    target.tvWatchRanking = Utils.castView(view, R.id.tv_watch_ranking, "field 'tvWatchRanking'", TextView.class);
    view2131298220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIndicatorClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_praise_ranking, "field 'tvPraiseRanking' and method 'onIndicatorClick'");
    target.tvPraiseRanking = Utils.castView(view, R.id.tv_praise_ranking, "field 'tvPraiseRanking'", TextView.class);
    view2131298126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIndicatorClick(p0);
      }
    });
    // Fields with no click handler are looked up and cast in one step.
    target.vpIntegralRanking = Utils.findRequiredViewAsType(source, R.id.vp_integral_ranking, "field 'vpIntegralRanking'", ViewPager.class);
    target.llZong = Utils.findRequiredViewAsType(source, R.id.ll_zong, "field 'llZong'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareRankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at once.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvWorksRanking = null;
    target.tvWatchRanking = null;
    target.tvPraiseRanking = null;
    target.vpIntegralRanking = null;
    target.llZong = null;

    // Listeners are detached so the views no longer hold handlers that call into the released
    // activity.
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
    view2131298230.setOnClickListener(null);
    view2131298230 = null;
    view2131298220.setOnClickListener(null);
    view2131298220 = null;
    view2131298126.setOnClickListener(null);
    view2131298126 = null;
  }
}
