/*
 * Binds NetResultActivity's two text views into tvNet and netSpeed and connects the back icon and
 * the finish button to its onViewClicked(View). The constructor stores both listener-bearing
 * views, and unbind() nulls the fields, detaches both listeners, and throws if called a second
 * time.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class NetResultActivity_ViewBinding implements Unbinder {
  private NetResultActivity target;

  private View imgBackView;

  private View diagFinishView;

  @UiThread
  public NetResultActivity_ViewBinding(NetResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetResultActivity_ViewBinding(final NetResultActivity target, View source) {
    this.target = target;

    View view;
    // Both views must be TextViews with these ids in the layout; otherwise the lookup fails with
    // an error naming the quoted field.
    target.tvNet = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tvNet'", TextView.class);
    target.netSpeed = Utils.findRequiredViewAsType(source, R.id.net_speed, "field 'netSpeed'", TextView.class);
    // img_back and diag_finish feed the same handler, which closes the screen for either one.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.diag_finish, "method 'onViewClicked'");
    diagFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetResultActivity target = this.target;
    // Setting target to null first makes any repeated unbind() fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNet = null;
    target.netSpeed = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    diagFinishView.setOnClickListener(null);
    diagFinishView = null;
  }
}
