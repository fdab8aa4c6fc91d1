/*
 * Wires CommunityHomeHeaderLayout to its inflated children the way ButterKnife expects. The
 * constructor looks up each bound id, checks its type, stores it in the target's package-private
 * field, and installs click listeners that call the target's handler methods. Clickable views are
 * also kept in private fields so that unbind can detach their listeners. unbind clears the fields
 * and the listeners, and may run only once.
 */
package com.example.administrator.crossingschool.ui.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class CommunityHomeHeaderLayout_ViewBinding implements Unbinder {
  private CommunityHomeHeaderLayout target;

  private View totalAvatarView;
  private View monthAvatarView;
  private View weekAvatarView;
  private View teamAvatarView;
  private View schoolAvatarView;
  private View hotSwatchView;
  private View newSwatchView;

  @UiThread
  public CommunityHomeHeaderLayout_ViewBinding(CommunityHomeHeaderLayout target) {
    // Uses the target as its own view source, so ids are looked up among the target's children.
    this(target, target);
  }

  @UiThread
  public CommunityHomeHeaderLayout_ViewBinding(final CommunityHomeHeaderLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing, and castView throws if
    // the view is not a CircleImageView. A layout mismatch therefore fails here instead of later.
    view = Utils.findRequiredView(source, R.id.total_avatar, "field 'totalAvatar' and method 'onViewClicked'");
    target.totalAvatar = Utils.castView(view, R.id.total_avatar, "field 'totalAvatar'", CircleImageView.class);
    totalAvatarView = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts to the main
    // thread has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text views have no handlers, so they are only looked up and type-checked, and no view is
    // kept for unbind.
    target.tvTotalRanking = Utils.findRequiredViewAsType(source, R.id.tv_total_ranking, "field 'tvTotalRanking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.month_avatar, "field 'monthAvatar' and method 'onViewClicked'");
    target.monthAvatar = Utils.castView(view, R.id.month_avatar, "field 'monthAvatar'", CircleImageView.class);
    monthAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMonthRanking = Utils.findRequiredViewAsType(source, R.id.tv_month_ranking, "field 'tvMonthRanking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.week_avatar, "field 'weekAvatar' and method 'onViewClicked'");
    target.weekAvatar = Utils.castView(view, R.id.week_avatar, "field 'weekAvatar'", CircleImageView.class);
    weekAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeekRanking = Utils.findRequiredViewAsType(source, R.id.tv_week_ranking, "field 'tvWeekRanking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.team_avatar, "field 'teamAvatar' and method 'onViewClicked'");
    target.teamAvatar = Utils.castView(view, R.id.team_avatar, "field 'teamAvatar'", CircleImageView.class);
    teamAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTeamTrend = Utils.findRequiredViewAsType(source, R.id.tv_team_trend, "field 'tvTeamTrend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.school_avatar, "field 'schoolAvatar' and method 'onViewClicked'");
    target.schoolAvatar = Utils.castView(view, R.id.school_avatar, "field 'schoolAvatar'", CircleImageView.class);
    schoolAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSchoolTrend = Utils.findRequiredViewAsType(source, R.id.tv_school_trend, "field 'tvSchoolTrend'", TextView.class);
    // The two toggles bind to their own handlers, which also switch the background images.
    view = Utils.findRequiredView(source, R.id.rb_hot, "field 'rbHot' and method 'onHotSwatch'");
    target.rbHot = Utils.castView(view, R.id.rb_hot, "field 'rbHot'", ImageView.class);
    hotSwatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotSwatch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_new, "field 'rbNew' and method 'onNewSwatch'");
    target.rbNew = Utils.castView(view, R.id.rb_new, "field 'rbNew'", ImageView.class);
    newSwatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewSwatch(p0);
      }
    });
    // The background images are plain fields with no listeners to undo.
    target.hotBackgroundImg = Utils.findRequiredViewAsType(source, R.id.hot_background_img, "field 'hotBackgroundImg'", ImageView.class);
    target.newBackgroundImg = Utils.findRequiredViewAsType(source, R.id.new_background_img, "field 'newBackgroundImg'", ImageView.class);
  }

  /**
   * A second call throws, because target has already been cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommunityHomeHeaderLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of touching fields that are
    // already nulled.
    this.target = null;

    // Nulling the fields drops the layout's references to its child views.
    target.totalAvatar = null;
    target.tvTotalRanking = null;
    target.monthAvatar = null;
    target.tvMonthRanking = null;
    target.weekAvatar = null;
    target.tvWeekRanking = null;
    target.teamAvatar = null;
    target.tvTeamTrend = null;
    target.schoolAvatar = null;
    target.tvSchoolTrend = null;
    target.rbHot = null;
    target.rbNew = null;
    target.hotBackgroundImg = null;
    target.newBackgroundImg = null;

    // Each anonymous listener holds the target, so removing it breaks the link from the views back
    // to the layout.
    totalAvatarView.setOnClickListener(null);
    totalAvatarView = null;
    monthAvatarView.setOnClickListener(null);
    monthAvatarView = null;
    weekAvatarView.setOnClickListener(null);
    weekAvatarView = null;
    teamAvatarView.setOnClickListener(null);
    teamAvatarView = null;
    schoolAvatarView.setOnClickListener(null);
    schoolAvatarView = null;
    hotSwatchView.setOnClickListener(null);
    hotSwatchView = null;
    newSwatchView.setOnClickListener(null);
    newSwatchView = null;
  }
}
