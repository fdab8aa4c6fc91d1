/*
 * Connects the back icon and the diagnose button of NetDiagnosisActivity to its
 * onViewClicked(View) handler without storing either view in an activity field, because the
 * activity only needs the clicks. unbind() detaches both listeners once and throws on a second
 * call.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class NetDiagnosisActivity_ViewBinding implements Unbinder {
  private NetDiagnosisActivity target;

  private View imgBackView;

  private View netDiagView;

  @UiThread
  public NetDiagnosisActivity_ViewBinding(NetDiagnosisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetDiagnosisActivity_ViewBinding(final NetDiagnosisActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the method because no field is bound here; it is the text shown
    // in the error if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    // Both views forward to the same handler, which decides by v's id whether to just finish or to
    // start the loading screen first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.net_diag, "method 'onViewClicked'");
    netDiagView = view;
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
    NetDiagnosisActivity target = this.target;
    // Setting target to null first makes any later unbind() fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    netDiagView.setOnClickListener(null);
    netDiagView = null;
  }
}
