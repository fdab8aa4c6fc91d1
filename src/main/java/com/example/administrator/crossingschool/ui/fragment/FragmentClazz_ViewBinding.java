/*
 * Wires FragmentClazz to its layout. The constructor looks up each required view in source, casts
 * it to the field's type and assigns it to the fragment. Clicks on the invite, activate and notice
 * views are routed to onViewClicked through debouncing listeners. It keeps its own references to
 * those three clickable views so unbind can detach their listeners. unbind nulls every bound field
 * on the fragment and works once only; a second call throws IllegalStateException.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.example.administrator.crossingschool.R;

public class FragmentClazz_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private FragmentClazz target;

  private View btnInviteJoinView;
  private View btnActivateJoinView;
  private View ivNoticeView;

  @UiThread
  public FragmentClazz_ViewBinding(final FragmentClazz target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_invite_join, "field 'btnInviteJoin' and method 'onViewClicked'");
    target.btnInviteJoin = Utils.castView(view, R.id.btn_invite_join, "field 'btnInviteJoin'", Button.class);
    btnInviteJoinView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activate_join, "field 'btnActivateJoin' and method 'onViewClicked'");
    target.btnActivateJoin = Utils.castView(view, R.id.btn_activate_join, "field 'btnActivateJoin'", Button.class);
    btnActivateJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.llNotJoin = Utils.findRequiredViewAsType(source, R.id.ll_not_join, "field 'llNotJoin'", LinearLayout.class);
    target.tvTotalHour = Utils.findRequiredViewAsType(source, R.id.tv_total_hour, "field 'tvTotalHour'", TextView.class);
    target.tvClazzRate = Utils.findRequiredViewAsType(source, R.id.tv_clazz_rate, "field 'tvClazzRate'", TextView.class);
    target.tvAverageSign = Utils.findRequiredViewAsType(source, R.id.tv_average_sign, "field 'tvAverageSign'", TextView.class);
    target.tvTotalSign = Utils.findRequiredViewAsType(source, R.id.tv_total_sign, "field 'tvTotalSign'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onViewClicked'");
    target.ivNotice = Utils.castView(view, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    ivNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPointRed = Utils.findRequiredViewAsType(source, R.id.iv_point_red, "field 'ivPointRed'", ImageView.class);
    target.tvClazzInfo = Utils.findRequiredViewAsType(source, R.id.tv_clazz_info, "field 'tvClazzInfo'", TextView.class);
    target.tvClazzName = Utils.findRequiredViewAsType(source, R.id.tv_clazz_name, "field 'tvClazzName'", TextView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.fragment_class_U, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentClazz target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnInviteJoin = null;
    target.btnActivateJoin = null;
    target.llNotJoin = null;
    target.tvTotalHour = null;
    target.tvClazzRate = null;
    target.tvAverageSign = null;
    target.tvTotalSign = null;
    target.rlContent = null;
    target.ivNotice = null;
    target.ivPointRed = null;
    target.tvClazzInfo = null;
    target.tvClazzName = null;
    target.easylayout = null;
    target.textView = null;

    // Clearing the listeners releases the fragment, because each anonymous listener captures
    // target.
    btnInviteJoinView.setOnClickListener(null);
    btnInviteJoinView = null;
    btnActivateJoinView.setOnClickListener(null);
    btnActivateJoinView = null;
    ivNoticeView.setOnClickListener(null);
    ivNoticeView = null;
  }
}
