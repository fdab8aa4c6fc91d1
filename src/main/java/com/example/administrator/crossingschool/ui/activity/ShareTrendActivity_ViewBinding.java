/*
 * Attaches ShareTrendActivity's layout views to its fields with ButterKnife and wires the notice
 * and back images to onNotice and onViewClicked. The student RecyclerView in the list header is
 * not bound here; the activity finds it itself. unbind nulls every bound field, detaches both
 * click listeners and rejects a second call.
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

public class ShareTrendActivity_ViewBinding implements Unbinder {
  private ShareTrendActivity target;

  private View view2131297187;

  private View view2131297143;

  @UiThread
  public ShareTrendActivity_ViewBinding(ShareTrendActivity target) {
    // Binds against the decor view so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareTrendActivity_ViewBinding(final ShareTrendActivity target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onNotice'");
    target.ivNotice = Utils.castView(view, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    // Kept so unbind can clear the notice listener.
    view2131297187 = view;
    // The debouncing listener means a quick double tap opens the notice screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClazzName = Utils.findRequiredViewAsType(source, R.id.tv_clazz_name, "field 'tvClazzName'", TextView.class);
    target.tvClazzInfo = Utils.findRequiredViewAsType(source, R.id.tv_clazz_info, "field 'tvClazzInfo'", TextView.class);
    // Cast to TextView. A layout element of another type under this id makes the cast fail with an
    // error naming llClazzInfo.
    target.llClazzInfo = Utils.findRequiredViewAsType(source, R.id.ll_clazz_info, "field 'llClazzInfo'", TextView.class);
    target.videoRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'videoRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.easyRefreshLayout, "field 'mRefreshLayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareTrendActivity target = this.target;
    // Throws on a repeated unbind instead of nulling fields on an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.ivNotice = null;
    target.ivBack = null;
    target.tvClazzName = null;
    target.tvClazzInfo = null;
    target.llClazzInfo = null;
    target.videoRv = null;
    target.mRefreshLayout = null;

    // Both clickable views drop their listeners, so they stop calling into the activity.
    view2131297187.setOnClickListener(null);
    view2131297187 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
  }
}
