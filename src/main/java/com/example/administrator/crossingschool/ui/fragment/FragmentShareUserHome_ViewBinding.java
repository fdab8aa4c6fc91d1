/*
 * Connects FragmentShareUserHome's annotated fields to views in its layout, matching each one by
 * id. It also routes clicks on back_img to onBackClick. unbind clears those fields and the click
 * listener, and may be called only once for each binding.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.ui.weight.CircleImageView;

public class FragmentShareUserHome_ViewBinding implements Unbinder {
  private FragmentShareUserHome target;

  /**
   * Holds the back button so that unbind can remove its listener.
   */
  private View view2131296435;

  @UiThread
  public FragmentShareUserHome_ViewBinding(final FragmentShareUserHome target, View source) {
    this.target = target;

    View view;
    // Any id that is missing, or whose view is of the wrong class, throws at this point, so the
    // layout must contain all of these views.
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.mUserAvatarView = Utils.findRequiredViewAsType(source, R.id.mine_header, "field 'mUserAvatarView'", CircleImageView.class);
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.schoolTv = Utils.findRequiredViewAsType(source, R.id.school_tv, "field 'schoolTv'", TextView.class);
    target.watchNumberTv = Utils.findRequiredViewAsType(source, R.id.watch_number_tv, "field 'watchNumberTv'", TextView.class);
    target.likeNumberTv = Utils.findRequiredViewAsType(source, R.id.like_number_tv, "field 'likeNumberTv'", TextView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    // back_img has no field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onBackClick'");
    view2131296435 = view;
    // Debouncing ignores a repeat tap before the first one is handled, so onBackPressed does not
    // run twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentShareUserHome target = this.target;
    // Calling unbind again throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null stops the fragment from holding views after its layout is destroyed.
    target.tvLevelName = null;
    target.userNameTv = null;
    target.mUserAvatarView = null;
    target.mineName = null;
    target.tvLevel = null;
    target.schoolTv = null;
    target.watchNumberTv = null;
    target.likeNumberTv = null;
    target.mTablayout = null;
    target.mViewpager = null;

    // The listener refers to target, so it is removed before the reference is dropped.
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
  }
}
