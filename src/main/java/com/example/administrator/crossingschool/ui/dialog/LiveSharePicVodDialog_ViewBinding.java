/*
 * Binds LiveSharePicVodDialog's two RecyclerViews and its confirm and cancel views, forwarding
 * debounced clicks to onConfirmClick and onCancelClick. The constructor must run once before use,
 * and unbind must run once afterwards to release everything it set.
 */
package com.example.administrator.crossingschool.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class LiveSharePicVodDialog_ViewBinding implements Unbinder {
  private LiveSharePicVodDialog target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View view2131297983;

  private View view2131297967;

  /**
   * Looks up each view in source and fails with the quoted field or method description if an id is
   * missing from the layout.
   */
  @UiThread
  public LiveSharePicVodDialog_ViewBinding(LiveSharePicVodDialog target, View source) {
    this.target = target;

    View view;
    target.mPictureRecycler = Utils.findRequiredViewAsType(source, R.id.pic_recycler, "field 'mPictureRecycler'", RecyclerView.class);
    target.mRecordRecycler = Utils.findRequiredViewAsType(source, R.id.record_recycler, "field 'mRecordRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
    view2131297983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onCancelClick'");
    view2131297967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick(v);
      }
    });
  }

  /**
   * Nulls the target's recycler fields and detaches both listeners; a second call throws because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveSharePicVodDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPictureRecycler = null;
    target.mRecordRecycler = null;

    view2131297983.setOnClickListener(null);
    view2131297983 = null;
    view2131297967.setOnClickListener(null);
    view2131297967 = null;
  }
}
