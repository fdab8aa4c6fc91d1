/*
 * Connects FragmentHome to its layout. The constructor looks up each annotated view id in the
 * source view, checks its type and stores it in the fragment's field. It also sends clicks on
 * tv_buxi and tv_join_member to onViewClicked. unbind clears every field and click listener, and
 * it can run only once for each binding.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.ui.weight.CircleImageView;
import com.youth.banner.Banner;

public class FragmentHome_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FragmentHome target;

  /**
   * Kept only so unbind can remove the click listeners from these two views.
   */
  private View tvBuxiView;
  private View tvJoinMemberView;

  @UiThread
  public FragmentHome_ViewBinding(final FragmentHome target, View source) {
    this.target = target;

    View view;
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'ivUserImage'", CircleImageView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_title, "field 'tvUserTitle'", TextView.class);
    target.tvIntergralNum = Utils.findRequiredViewAsType(source, R.id.tv_intergral_num, "field 'tvIntergralNum'", TextView.class);
    target.tvLessonNum = Utils.findRequiredViewAsType(source, R.id.tv_lesson_num, "field 'tvLessonNum'", TextView.class);
    // This view is both stored in a field and given a listener, so it is looked up once and then
    // cast, and not looked up by type.
    view = Utils.findRequiredView(source, R.id.tv_buxi, "field 'tvBuxi' and method 'onViewClicked'");
    target.tvBuxi = Utils.castView(view, R.id.tv_buxi, "field 'tvBuxi'", TextView.class);
    tvBuxiView = view;
    // The debouncing listener drops a repeated click posted right after the first, so one tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBuxiCount = Utils.findRequiredViewAsType(source, R.id.tv_buxi_count, "field 'tvBuxiCount'", TextView.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_join_member, "field 'tv_join_member' and method 'onViewClicked'");
    target.tv_join_member = Utils.castView(view, R.id.tv_join_member, "field 'tv_join_member'", TextView.class);
    tvJoinMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teamImg = Utils.findRequiredViewAsType(source, R.id.team_img, "field 'teamImg'", ImageView.class);
    target.tv_number_one = Utils.findRequiredViewAsType(source, R.id.tv_number_one, "field 'tv_number_one'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHome target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitle = null;
    target.ivUserImage = null;
    target.tvUserLevel = null;
    target.tvUserName = null;
    target.tvUserTitle = null;
    target.tvIntergralNum = null;
    target.tvLessonNum = null;
    target.tvBuxi = null;
    target.tvBuxiCount = null;
    target.rlUserInfo = null;
    target.rvContent = null;
    target.easylayout = null;
    target.banner = null;
    target.tv_join_member = null;
    target.teamImg = null;
    target.tv_number_one = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    tvBuxiView.setOnClickListener(null);
    tvBuxiView = null;
    tvJoinMemberView.setOnClickListener(null);
    tvJoinMemberView = null;
  }
}
