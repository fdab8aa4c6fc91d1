/*
 * Binds TutorialActivity's view fields to views found by ID under a root view, and sends clicks on
 * the back image to the activity's onViewClicked; unbind undoes all of it. The one-argument
 * constructor uses the window's decor view as the root, so it must run after the activity's
 * content view has been set. unbind may be called only once.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.example.administrator.crossingschool.R;

public class TutorialActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can null the bound fields. unbind sets it to null, which marks the binding
   * as cleared.
   */
  private TutorialActivity target;

  /**
   * Kept only so that unbind can remove the click listener attached below.
   */
  private View viewIvBack;

  @UiThread
  public TutorialActivity_ViewBinding(TutorialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this ID exists under source. The description string names the field
    // and method in that exception.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each lookup throws if the view is missing or has a different type, so any layout change must
    // keep these IDs and widget types.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.easyRefresh = Utils.findRequiredViewAsType(source, R.id.easyRefresh, "field 'easyRefresh'", EasyRefreshLayout.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialActivity target = this.target;
    // A second unbind call ends up here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvContent = null;
    target.easyRefresh = null;
    target.ivDefault = null;
    target.tvDefault = null;

    // The anonymous listener captures target, so removing it stops the view from holding on to the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
