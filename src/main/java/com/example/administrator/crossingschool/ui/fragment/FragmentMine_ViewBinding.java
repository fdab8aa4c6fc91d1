/*
 * Connects FragmentMine's layout to its fields and click handler. The constructor finds each view
 * by id in the given root and casts it into the matching field of the fragment. For 15 clickable
 * ids it also installs a DebouncingOnClickListener that forwards to target.onViewClicked. It keeps
 * those clickable views in its own fields so unbind can later remove their listeners and null the
 * fragment's view fields. unbind works once; a second call throws.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.ui.weight.CircleImageView;

public class FragmentMine_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private FragmentMine target;

  /**
   * References to clickable views, held only so unbind can detach their listeners.
   */
  private View mineHeaderView;
  private View loginTextSignView;
  private View joinMemberView;
  private View continueMemberView;
  private View mineCreditView;
  private View feedbackView;
  private View aboutView;
  private View settingView;
  private View hourView;
  private View feedsView;
  private View honorView;
  private View growthView;
  private View invitationView;
  private View orderView;
  private View newsView;

  @UiThread
  public FragmentMine_ViewBinding(final FragmentMine target, View source) {
    this.target = target;

    View view;
    // ButterKnife fails with the description text when the id is missing, so a layout without this
    // view breaks binding at once.
    view = Utils.findRequiredView(source, R.id.mine_header, "field 'mineHeader' and method 'onViewClicked'");
    // castView checks the view against CircleImageView, and a mismatch fails here with the field
    // name in the message.
    target.mineHeader = Utils.castView(view, R.id.mine_header, "field 'mineHeader'", CircleImageView.class);
    mineHeaderView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept here.
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.mineAge = Utils.findRequiredViewAsType(source, R.id.mine_age, "field 'mineAge'", TextView.class);
    target.mineClazz = Utils.findRequiredViewAsType(source, R.id.mine_clazz, "field 'mineClazz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_text_sign, "field 'loginTextSign' and method 'onViewClicked'");
    target.loginTextSign = Utils.castView(view, R.id.login_text_sign, "field 'loginTextSign'", TextView.class);
    loginTextSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_member, "field 'tvJoinMember' and method 'onViewClicked'");
    target.tvJoinMember = Utils.castView(view, R.id.tv_join_member, "field 'tvJoinMember'", TextView.class);
    joinMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHonorPoint = Utils.findRequiredViewAsType(source, R.id.iv_honor_point, "field 'ivHonorPoint'", ImageView.class);
    target.ivNewsPoint = Utils.findRequiredViewAsType(source, R.id.iv_news_point, "field 'ivNewsPoint'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    target.teamImg = Utils.findRequiredViewAsType(source, R.id.team_img, "field 'teamImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_continue_member, "field 'tvContinueMember' and method 'onViewClicked'");
    target.tvContinueMember = Utils.castView(view, R.id.tv_continue_member, "field 'tvContinueMember'", TextView.class);
    continueMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_credit, "field 'mine_credit' and method 'onViewClicked'");
    target.mine_credit = Utils.castView(view, R.id.mine_credit, "field 'mine_credit'", TextView.class);
    mineCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views have a click handler but no field in the fragment, so this class
    // holds the only reference to each.
    view = Utils.findRequiredView(source, R.id.mine_feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_about, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_hour, "method 'onViewClicked'");
    hourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_feeds, "method 'onViewClicked'");
    feedsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_honor, "method 'onViewClicked'");
    honorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_growth, "method 'onViewClicked'");
    growthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_invitation, "method 'onViewClicked'");
    invitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order, "method 'onViewClicked'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_news, "method 'onViewClicked'");
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views bound as fields are nulled so the fragment holds no views after its view is destroyed.
    target.mineHeader = null;
    target.mineName = null;
    target.mineAge = null;
    target.mineClazz = null;
    target.loginTextSign = null;
    target.tvJoinMember = null;
    target.ivHonorPoint = null;
    target.ivNewsPoint = null;
    target.tvLevel = null;
    target.tvLevelName = null;
    target.teamImg = null;
    target.tvContinueMember = null;
    target.mine_credit = null;

    // Each listener holds the fragment through target, so removing it stops a view from keeping
    // the fragment alive.
    mineHeaderView.setOnClickListener(null);
    mineHeaderView = null;
    loginTextSignView.setOnClickListener(null);
    loginTextSignView = null;
    joinMemberView.setOnClickListener(null);
    joinMemberView = null;
    continueMemberView.setOnClickListener(null);
    continueMemberView = null;
    mineCreditView.setOnClickListener(null);
    mineCreditView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    hourView.setOnClickListener(null);
    hourView = null;
    feedsView.setOnClickListener(null);
    feedsView = null;
    honorView.setOnClickListener(null);
    honorView = null;
    growthView.setOnClickListener(null);
    growthView = null;
    invitationView.setOnClickListener(null);
    invitationView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    newsView.setOnClickListener(null);
    newsView = null;
  }
}
