/*
 * Binds the activity's six view fields by id when constructed, using either its window's decor
 * view or a given root view, and clears them all again in unbind.
 */
package com.example.administrator.crossingschool.baijiayun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baijiahulian.player.BJPlayerView;
import com.example.administrator.crossingschool.R;

public class BJRecordVedioPlayActivity_ViewBinding implements Unbinder {
  private BJRecordVedioPlayActivity target;

  @UiThread
  public BJRecordVedioPlayActivity_ViewBinding(BJRecordVedioPlayActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BJRecordVedioPlayActivity_ViewBinding(BJRecordVedioPlayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.bjyBackpaly = Utils.findRequiredViewAsType(source, R.id.bjy_backpaly, "field 'bjyBackpaly'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", BJPlayerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.fl_ppt_small = Utils.findRequiredViewAsType(source, R.id.fl_ppt_small, "field 'fl_ppt_small'", FrameLayout.class);
    target.rl_center = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rl_center'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BJRecordVedioPlayActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bjyBackpaly = null;
    target.tvTitle = null;
    // After this, the activity's player null checks in its lifecycle methods skip forwarding.
    target.player = null;
    target.rlTitle = null;
    target.fl_ppt_small = null;
    target.rl_center = null;
  }
}
