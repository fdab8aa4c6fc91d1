/*
 * Binds TeacherInfoActivity's annotated fields to views looked up under a root view, and routes
 * clicks on the back icon and the talk label to onViewClicked. The one-argument constructor uses
 * the activity window's decor view as that root. The two clickable views are kept in fields so
 * that unbind can remove their listeners after clearing every bound field.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.ui.weight.CircleImageView;

public class TeacherInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private TeacherInfoActivity target;

  private View view2131297143;

  private View view2131297861;

  @UiThread
  public TeacherInfoActivity_ViewBinding(TeacherInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherInfoActivity_ViewBinding(final TeacherInfoActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: the description string names the field and method in the error
    // raised when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can detach this view's click listener.
    view2131297143 = view;
    // The debouncing listener drops clicks that follow too closely, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.teacherHeader = Utils.findRequiredViewAsType(source, R.id.teacher_header, "field 'teacherHeader'", CircleImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    // This view is both a bound field and a click source, so it is looked up once and then cast to
    // the field's type.
    view = Utils.findRequiredView(source, R.id.teacher_talk, "field 'teacherTalk' and method 'onViewClicked'");
    target.teacherTalk = Utils.castView(view, R.id.teacher_talk, "field 'teacherTalk'", TextView.class);
    view2131297861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAudience = Utils.findRequiredViewAsType(source, R.id.tv_audience, "field 'tvAudience'", TextView.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStd.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.teacherHeader = null;
    target.teacherName = null;
    target.teacherTalk = null;
    target.tvAudience = null;
    target.wvContent = null;
    target.videoplayer = null;
    target.cardView = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener objects.
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
    view2131297861.setOnClickListener(null);
    view2131297861 = null;
  }
}
