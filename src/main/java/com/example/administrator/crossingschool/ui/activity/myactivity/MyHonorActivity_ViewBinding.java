/*
 * Connects MyHonorActivity's annotated view fields and its onViewClicked handler to views under a
 * given root. The single-argument constructor uses the activity window's decor view as that root.
 * Each view is looked up by id and cast to the field's type, and the description string is used in
 * the error raised when a required view is missing. Three clickable views get listeners that
 * forward to onViewClicked and are remembered, so that unbind can detach those listeners and null
 * every field it set.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.ui.weight.CircleImageView;

public class MyHonorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses null to detect a second call.
   */
  private MyHonorActivity target;

  /**
   * Kept only so that unbind can remove these click listeners later.
   */
  private View ivBackTwoView;
  private View tvRightTwoView;
  private View ivCreditsHeadView;

  @UiThread
  public MyHonorActivity_ViewBinding(MyHonorActivity target) {
    // Searches the whole activity window, which works once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHonorActivity_ViewBinding(final MyHonorActivity target, View source) {
    this.target = target;

    View view;
    // The same view fills the ivBackTwo field and carries the click handler; the lookup fails if
    // the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back_two, "field 'ivBackTwo' and method 'onViewClicked'");
    target.ivBackTwo = Utils.castView(view, R.id.iv_back_two, "field 'ivBackTwo'", ImageView.class);
    ivBackTwoView = view;
    // The debouncing listener filters rapid repeat clicks and passes the clicked view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.tvCenterTwo = Utils.findRequiredViewAsType(source, R.id.tv_center_two, "field 'tvCenterTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_two, "field 'tvRightTwo' and method 'onViewClicked'");
    target.tvRightTwo = Utils.castView(view, R.id.tv_right_two, "field 'tvRightTwo'", TextView.class);
    tvRightTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_credits_head, "field 'ivCreditsHead' and method 'onViewClicked'");
    target.ivCreditsHead = Utils.castView(view, R.id.iv_credits_head, "field 'ivCreditsHead'", CircleImageView.class);
    ivCreditsHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCreditsLevel = Utils.findRequiredViewAsType(source, R.id.tv_credits_level, "field 'tvCreditsLevel'", TextView.class);
    target.tvCreditsUserName = Utils.findRequiredViewAsType(source, R.id.tv_credits_user_name, "field 'tvCreditsUserName'", TextView.class);
    target.tvCreditsSignIn = Utils.findRequiredViewAsType(source, R.id.tv_credits_sign_in, "field 'tvCreditsSignIn'", TextView.class);
    target.tvCreditsInfoRate = Utils.findRequiredViewAsType(source, R.id.tv_credits_info_rate, "field 'tvCreditsInfoRate'", TextView.class);
    target.tvCreditsInfo = Utils.findRequiredViewAsType(source, R.id.tv_credits_info, "field 'tvCreditsInfo'", TextView.class);
    target.tbCredits = Utils.findRequiredViewAsType(source, R.id.tb_credits, "field 'tbCredits'", TabLayout.class);
    target.vpCredits = Utils.findRequiredViewAsType(source, R.id.vp_credits, "field 'vpCredits'", ViewPager.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvCreditsAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_credits_accuracy, "field 'tvCreditsAccuracy'", TextView.class);
    target.teamImg = Utils.findRequiredViewAsType(source, R.id.team_img, "field 'teamImg'", ImageView.class);
    target.teamImg1 = Utils.findRequiredViewAsType(source, R.id.team_img1, "field 'teamImg1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHonorActivity target = this.target;
    // A second unbind, or an unbind after clearing, fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored target first, so the binding is marked as released before the fields are
    // reset.
    this.target = null;

    target.ivBackTwo = null;
    target.tvCenterTwo = null;
    target.tvRightTwo = null;
    target.ivCreditsHead = null;
    target.tvCreditsLevel = null;
    target.tvCreditsUserName = null;
    target.tvCreditsSignIn = null;
    target.tvCreditsInfoRate = null;
    target.tvCreditsInfo = null;
    target.tbCredits = null;
    target.vpCredits = null;
    target.tvLevel = null;
    target.tvCreditsAccuracy = null;
    target.teamImg = null;
    target.teamImg1 = null;

    // Removing the listeners stops the views from keeping references to the activity through the
    // forwarding callbacks.
    ivBackTwoView.setOnClickListener(null);
    ivBackTwoView = null;
    tvRightTwoView.setOnClickListener(null);
    tvRightTwoView = null;
    ivCreditsHeadView.setOnClickListener(null);
    ivCreditsHeadView = null;
  }
}
