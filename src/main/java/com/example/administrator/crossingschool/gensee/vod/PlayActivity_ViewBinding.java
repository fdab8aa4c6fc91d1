/*
 * Connects PlayActivity to its layout: the constructor finds each view by id, stores it in the
 * activity's fields, and routes clicks on the play button and back icon to onViewClicked. unbind()
 * reverses this by nulling those fields and removing both click listeners, and it may run only
 * once.
 */
package com.example.administrator.crossingschool.gensee.vod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

public class PlayActivity_ViewBinding implements Unbinder {
  private PlayActivity target;

  /**
   * Holds the two clickable views so unbind() can detach their listeners after the activity's
   * fields are cleared.
   */
  private View view2131297470;

  private View view2131297173;

  @UiThread
  public PlayActivity_ViewBinding(PlayActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayActivity_ViewBinding(final PlayActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail if a view is missing from the layout or has another type, so the
    // ids must match activity_play.
    target.mGSVideoView = Utils.findRequiredViewAsType(source, R.id.gsvideoview, "field 'mGSVideoView'", GSVideoView.class);
    target.pgProgress = Utils.findRequiredViewAsType(source, R.id.pg_progress, "field 'pgProgress'", ProgressBar.class);
    target.mSeekBarPlayViedo = Utils.findRequiredViewAsType(source, R.id.seekbarpalyviedo, "field 'mSeekBarPlayViedo'", SeekBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mNowTimeTextview = Utils.findRequiredViewAsType(source, R.id.palynowtime, "field 'mNowTimeTextview'", TextView.class);
    target.mAllTimeTextView = Utils.findRequiredViewAsType(source, R.id.palyalltime, "field 'mAllTimeTextView'", TextView.class);
    target.mDocView = Utils.findRequiredViewAsType(source, R.id.palydoc, "field 'mDocView'", GSDocViewGx.class);
    view = Utils.findRequiredView(source, R.id.pauseresumeplay, "field 'mPauseScreenplay' and method 'onViewClicked'");
    target.mPauseScreenplay = Utils.castView(view, R.id.pauseresumeplay, "field 'mPauseScreenplay'", ImageButton.class);
    view2131297470 = view;
    // The debouncing listener filters out rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gensee_back, "field 'ivGenseeBack' and method 'onViewClicked'");
    target.ivGenseeBack = Utils.castView(view, R.id.iv_gensee_back, "field 'ivGenseeBack'", ImageView.class);
    view2131297173 = view;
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
    PlayActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGSVideoView = null;
    target.pgProgress = null;
    target.mSeekBarPlayViedo = null;
    target.tvTitle = null;
    target.mNowTimeTextview = null;
    target.mAllTimeTextView = null;
    target.mDocView = null;
    target.mPauseScreenplay = null;
    target.ivGenseeBack = null;

    // Removing the listeners stops the views from holding listeners that refer back to the
    // activity.
    view2131297470.setOnClickListener(null);
    view2131297470 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
  }
}
