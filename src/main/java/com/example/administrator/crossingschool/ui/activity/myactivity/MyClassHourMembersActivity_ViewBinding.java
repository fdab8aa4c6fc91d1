/*
 * Connects MyClassHourMembersActivity's view fields and back-button click to the views of its
 * layout, then releases them again. The constructor looks up each view by id in the given root,
 * casts it to the field's type and assigns it directly to the activity; the back button also gets
 * a click listener that forwards to onViewClicked. unbind nulls every field and removes that
 * listener, and it may run only once.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.example.administrator.crossingschool.R;

public class MyClassHourMembersActivity_ViewBinding implements Unbinder {
  private MyClassHourMembersActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field has been nulled.
   */
  private View viewIvBack;

  @UiThread
  public MyClassHourMembersActivity_ViewBinding(MyClassHourMembersActivity target) {
    // Binds against the window's decor view, so every view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClassHourMembersActivity_ViewBinding(final MyClassHourMembersActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws with this description when the id is absent, so a
    // layout missing any of these views fails here instead of later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a double tap cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each lookup fails on a missing id or a view of the wrong class, so the layout and the field
    // types must change together.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.erlMyClassHour = Utils.findRequiredViewAsType(source, R.id.erl_my_class_hour, "field 'erlMyClassHour'", EasyRefreshLayout.class);
    target.rvClassHours = Utils.findRequiredViewAsType(source, R.id.rv_class_hours, "field 'rvClassHours'", RecyclerView.class);
    target.tvRedUseClassHours = Utils.findRequiredViewAsType(source, R.id.tv_red_use_class_hours, "field 'tvRedUseClassHours'", TextView.class);
    target.tvRedMoneyClassHours = Utils.findRequiredViewAsType(source, R.id.tv_red_money_class_hours, "field 'tvRedMoneyClassHours'", TextView.class);
    target.tvRedCalssHours = Utils.findRequiredViewAsType(source, R.id.tv_red_calss_hours, "field 'tvRedCalssHours'", TextView.class);
    target.tvLanEffectiveCalssHours = Utils.findRequiredViewAsType(source, R.id.tv_lan_effective_calss_hours, "field 'tvLanEffectiveCalssHours'", TextView.class);
    target.tvRedEffectiveCalssHours = Utils.findRequiredViewAsType(source, R.id.tv_red_effective_calss_hours, "field 'tvRedEffectiveCalssHours'", TextView.class);
    target.rlHong = Utils.findRequiredViewAsType(source, R.id.rl_hong, "field 'rlHong'", RelativeLayout.class);
    target.tvLanUseClassHours = Utils.findRequiredViewAsType(source, R.id.tv_lan_use_class_hours, "field 'tvLanUseClassHours'", TextView.class);
    target.tvLanMoneyClassHours = Utils.findRequiredViewAsType(source, R.id.tv_lan_money_class_hours, "field 'tvLanMoneyClassHours'", TextView.class);
    target.tvLanCalssHours = Utils.findRequiredViewAsType(source, R.id.tv_lan_calss_hours, "field 'tvLanCalssHours'", TextView.class);
    target.tvLanCalssPromptOne = Utils.findRequiredViewAsType(source, R.id.tv_lan_calss_prompt_one, "field 'tvLanCalssPromptOne'", TextView.class);
    target.rlLan = Utils.findRequiredViewAsType(source, R.id.rl_lan, "field 'rlLan'", RelativeLayout.class);
    target.tvHuangUseClassHours = Utils.findRequiredViewAsType(source, R.id.tv_huang_use_class_hours, "field 'tvHuangUseClassHours'", TextView.class);
    target.tvHuangMoneyClassHours = Utils.findRequiredViewAsType(source, R.id.tv_huang_money_class_hours, "field 'tvHuangMoneyClassHours'", TextView.class);
    target.tvHuangCalssHours = Utils.findRequiredViewAsType(source, R.id.tv_huang_calss_hours, "field 'tvHuangCalssHours'", TextView.class);
    target.tvHuangEffectiveCalssHours = Utils.findRequiredViewAsType(source, R.id.tv_huang_effective_calss_hours, "field 'tvHuangEffectiveCalssHours'", TextView.class);
    target.tvHuangClassHoursOneDown = Utils.findRequiredViewAsType(source, R.id.tv_huang_class_hours_one_down, "field 'tvHuangClassHoursOneDown'", TextView.class);
    target.ll4Top = Utils.findRequiredViewAsType(source, R.id.ll_4_top, "field 'll4Top'", LinearLayout.class);
    target.rlHuang = Utils.findRequiredViewAsType(source, R.id.rl_huang, "field 'rlHuang'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassHourMembersActivity target = this.target;
    // A second call fails fast, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.erlMyClassHour = null;
    target.rvClassHours = null;
    target.tvRedUseClassHours = null;
    target.tvRedMoneyClassHours = null;
    target.tvRedCalssHours = null;
    target.tvLanEffectiveCalssHours = null;
    target.tvRedEffectiveCalssHours = null;
    target.rlHong = null;
    target.tvLanUseClassHours = null;
    target.tvLanMoneyClassHours = null;
    target.tvLanCalssHours = null;
    target.tvLanCalssPromptOne = null;
    target.rlLan = null;
    target.tvHuangUseClassHours = null;
    target.tvHuangMoneyClassHours = null;
    target.tvHuangCalssHours = null;
    target.tvHuangEffectiveCalssHours = null;
    target.tvHuangClassHoursOneDown = null;
    target.ll4Top = null;
    target.rlHuang = null;

    // Removing the listener drops the reference from the view back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
