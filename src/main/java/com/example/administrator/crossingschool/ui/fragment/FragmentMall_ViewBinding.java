/*
 * Binds FragmentMall's six view fields to their layout ids from the given root view, and sets them
 * all back to null on unbind. findRequiredViewAsType throws if an id is absent or has another view
 * type, naming the field in the message. A second unbind throws IllegalStateException.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.view.MyViewPager;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

public class FragmentMall_ViewBinding implements Unbinder {
  private FragmentMall target;

  @UiThread
  public FragmentMall_ViewBinding(FragmentMall target, View source) {
    this.target = target;

    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", MyViewPager.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMall target = this.target;
    // target is set to null on the first call, so repeating unbind fails here rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding its views after unbind, and any later use
    // of these fields sees null.
    target.ivTitle = null;
    target.banner = null;
    target.tlTitle = null;
    target.vpContent = null;
    target.easylayout = null;
    target.marqueeView = null;
  }
}
