/*
 * Binds FeedsUploadActivity's five view fields to its layout and routes clicks on the play icon,
 * the confirm button and the back icon to onPlayerVideo, onConfirmUpload and onBack. Each
 * clickable view is kept in a field so that unbind can detach its listener. unbind also nulls the
 * view fields and works only once. A missing required view makes construction throw, with the
 * field or method named in the message.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class FeedsUploadActivity_ViewBinding implements Unbinder {
  private FeedsUploadActivity target;

  /**
   * The play icon, kept so unbind can detach its listener.
   */
  private View view2131297192;

  /**
   * The confirm button, kept for the same reason.
   */
  private View view2131297984;

  /**
   * The back icon, which has a click handler but no field in the activity.
   */
  private View view2131297143;

  @UiThread
  public FeedsUploadActivity_ViewBinding(FeedsUploadActivity target) {
    // Binds against the activity's decor view, which holds the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedsUploadActivity_ViewBinding(final FeedsUploadActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mFeedNameView = Utils.findRequiredViewAsType(source, R.id.tv_feed_name, "field 'mFeedNameView'", EditText.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_player_avatar, "field 'mAvatarView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mPlayView' and method 'onPlayerVideo'");
    target.mPlayView = Utils.castView(view, R.id.iv_play, "field 'mPlayView'", ImageView.class);
    view2131297192 = view;
    // Each listener drops a click that arrives before an earlier one has been handled, so rapid
    // taps reach the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayerVideo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_upload, "field 'mTvConfirmUpload' and method 'onConfirmUpload'");
    target.mTvConfirmUpload = Utils.castView(view, R.id.tv_confirm_upload, "field 'mTvConfirmUpload'", TextView.class);
    view2131297984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmUpload(p0);
      }
    });
    // The back icon is looked up only to attach its click handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedsUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw.
    this.target = null;

    target.mTitleView = null;
    target.mFeedNameView = null;
    target.mAvatarView = null;
    target.mPlayView = null;
    target.mTvConfirmUpload = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity.
    view2131297192.setOnClickListener(null);
    view2131297192 = null;
    view2131297984.setOnClickListener(null);
    view2131297984 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
  }
}
