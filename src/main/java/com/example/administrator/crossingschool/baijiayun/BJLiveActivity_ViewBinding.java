/*
 * Binds views from BJLiveActivity's layout to the activity's fields and routes clicks on four
 * views to its onViewClicked method. The constructor looks up each view by id under a root view,
 * which is the window's decor view by default, and throws if a required view is missing. The four
 * clickable views are kept in this object's own fields so that unbind can later detach their
 * listeners. Call unbind once: it nulls the target's view fields, and a second call throws.
 */
package com.example.administrator.crossingschool.baijiayun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.view.ScreenActionView;

public class BJLiveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks bindings as already cleared.
   */
  private BJLiveActivity target;

  /**
   * Kept only so unbind can remove this view's click listener, and the same holds for the three
   * view fields below.
   */
  private View imgBackView;

  private View liveCloseView;

  private View liveLayoutView;

  private View button1View;

  @UiThread
  public BJLiveActivity_ViewBinding(BJLiveActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in it are found, but the
    // activity's content must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BJLiveActivity_ViewBinding(final BJLiveActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent, naming the field in its message, so a layout change
    // that drops a view fails here.
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'liveTitle'", TextView.class);
    target.vadVolume = Utils.findRequiredViewAsType(source, R.id.vadVolume, "field 'vadVolume'", ProgressBar.class);
    target.questRecycle = Utils.findRequiredViewAsType(source, R.id.questRecycle, "field 'questRecycle'", RecyclerView.class);
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.questionTitle, "field 'questionTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_quiz_main, "field 'mWebView'", WebView.class);
    target.pbWebViewQuiz = Utils.findRequiredViewAsType(source, R.id.pb_web_view_quiz, "field 'pbWebViewQuiz'", ProgressBar.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.rlH5Quiz = Utils.findRequiredViewAsType(source, R.id.rl_h5_quiz, "field 'rlH5Quiz'", RelativeLayout.class);
    target.questionLayout = Utils.findRequiredViewAsType(source, R.id.questionLayout, "field 'questionLayout'", RelativeLayout.class);
    target.voicequestionLayout = Utils.findRequiredViewAsType(source, R.id.voicequestionLayout, "field 'voicequestionLayout'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlPlayer = Utils.findRequiredViewAsType(source, R.id.rl_player, "field 'rlPlayer'", RelativeLayout.class);
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    target.mScreenActionView = Utils.findRequiredViewAsType(source, R.id.screen_action, "field 'mScreenActionView'", ScreenActionView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    View view;
    // All four views call the same target.onViewClicked, and the passed view lets the handler tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_close, "method 'onViewClicked'");
    liveCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_layout, "method 'onViewClicked'");
    liveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button1, "method 'onViewClicked'");
    button1View = view;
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
    // Target is read and then nulled before anything else, so a repeated call hits the null check
    // and throws instead of clearing twice.
    BJLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from keeping its views after unbinding.
    target.liveTitle = null;
    target.vadVolume = null;
    target.questRecycle = null;
    target.questionTitle = null;
    target.mWebView = null;
    target.pbWebViewQuiz = null;
    target.tvClose = null;
    target.rlH5Quiz = null;
    target.questionLayout = null;
    target.voicequestionLayout = null;
    target.rlTitle = null;
    target.rlPlayer = null;
    target.flBottom = null;
    target.mScreenActionView = null;
    target.rlLoading = null;

    // The anonymous listeners capture target, so detaching them drops the views' remaining hold on
    // the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    liveCloseView.setOnClickListener(null);
    liveCloseView = null;
    liveLayoutView.setOnClickListener(null);
    liveLayoutView = null;
    button1View.setOnClickListener(null);
    button1View = null;
  }
}
