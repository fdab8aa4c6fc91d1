/*
 * Binds GenseeRtActivity's annotated view fields and the live_close click handler to views found
 * under a root view, and clears those references again in unbind.
 */
package com.example.administrator.crossingschool.gensee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class GenseeRtActivity_ViewBinding implements Unbinder {
  private GenseeRtActivity target;

  private View liveCloseView;

  @UiThread
  public GenseeRtActivity_ViewBinding(GenseeRtActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenseeRtActivity_ViewBinding(final GenseeRtActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // keep these ids and classes.
    target.flLiveGensee = Utils.findRequiredViewAsType(source, R.id.fl_live_gensee, "field 'flLiveGensee'", FrameLayout.class);
    target.pptLayout = Utils.findRequiredViewAsType(source, R.id.ppt_layout, "field 'pptLayout'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.questionTitle, "field 'questionTitle'", TextView.class);
    target.questRecycle = Utils.findRequiredViewAsType(source, R.id.questRecycle, "field 'questRecycle'", RecyclerView.class);
    target.questionLayout = Utils.findRequiredViewAsType(source, R.id.questionLayout, "field 'questionLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.live_close, "method 'onViewClicked'");
    liveCloseView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GenseeRtActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flLiveGensee = null;
    target.pptLayout = null;
    target.tvTitle = null;
    target.questionTitle = null;
    target.questRecycle = null;
    target.questionLayout = null;

    // Removing the listener drops the view's last reference back to the activity.
    liveCloseView.setOnClickListener(null);
    liveCloseView = null;
  }
}
