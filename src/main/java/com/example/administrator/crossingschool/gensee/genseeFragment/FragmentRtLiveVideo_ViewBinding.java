/*
 * Binds FragmentRtLiveVideo to its layout: it fills seven view fields and routes clicks from four
 * of them into onViewClicked. That method tells them apart by view id. unbind clears the fields
 * and removes the four listeners.
 */
package com.example.administrator.crossingschool.gensee.genseeFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;
import com.gensee.view.GSVideoView;

public class FragmentRtLiveVideo_ViewBinding implements Unbinder {
  private FragmentRtLiveVideo target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View imvideoviewView;

  private View ivCloseZshdView;

  private View ivReturnZshdView;

  private View ivFullZshdView;

  @UiThread
  public FragmentRtLiveVideo_ViewBinding(final FragmentRtLiveVideo target, View source) {
    this.target = target;

    View view;
    // One required lookup serves both the field and the click listener; the message names both so
    // a missing id reports each.
    view = Utils.findRequiredView(source, R.id.imvideoview, "field 'mGSViedoView' and method 'onViewClicked'");
    target.mGSViedoView = Utils.castView(view, R.id.imvideoview, "field 'mGSViedoView'", GSVideoView.class);
    imvideoviewView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession before
    // passing the view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.zshdLoadingprogress = Utils.findRequiredViewAsType(source, R.id.zshd_loadingprogress, "field 'zshdLoadingprogress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_close_zshd, "field 'ivCloseZshd' and method 'onViewClicked'");
    target.ivCloseZshd = Utils.castView(view, R.id.iv_close_zshd, "field 'ivCloseZshd'", ImageView.class);
    ivCloseZshdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_return_zshd, "field 'ivReturnZshd' and method 'onViewClicked'");
    target.ivReturnZshd = Utils.castView(view, R.id.iv_return_zshd, "field 'ivReturnZshd'", ImageView.class);
    ivReturnZshdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTeacherZshd = Utils.findRequiredViewAsType(source, R.id.tv_teacher_zshd, "field 'tvTeacherZshd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_full_zshd, "field 'ivFullZshd' and method 'onViewClicked'");
    target.ivFullZshd = Utils.castView(view, R.id.iv_full_zshd, "field 'ivFullZshd'", ImageView.class);
    ivFullZshdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRtLiveVideo target = this.target;
    // A second unbind throws before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds the views after unbinding.
    target.mGSViedoView = null;
    target.zshdLoadingprogress = null;
    target.ivCloseZshd = null;
    target.ivReturnZshd = null;
    target.tvTeacherZshd = null;
    target.ivFullZshd = null;
    target.rlTop = null;

    // Removing each listener drops the click path from the view back to the fragment.
    imvideoviewView.setOnClickListener(null);
    imvideoviewView = null;
    ivCloseZshdView.setOnClickListener(null);
    ivCloseZshdView = null;
    ivReturnZshdView.setOnClickListener(null);
    ivReturnZshdView = null;
    ivFullZshdView.setOnClickListener(null);
    ivFullZshdView = null;
  }
}
