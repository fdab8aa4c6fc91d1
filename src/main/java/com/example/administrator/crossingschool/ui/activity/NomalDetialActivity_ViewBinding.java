/*
 * Connects NomalDetialActivity's views and click handling. The constructor assigns sixteen
 * activity fields from views found in source. Five views get debouncing click listeners, and all
 * five forward to the single onViewClicked. Three of those clickable views are also fields;
 * img_back and getIntoCourse are kept only here so their listeners can be removed. unbind nulls
 * every field, then detaches each listener, and can succeed only once.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.ui.weight.CircleImageView;

public class NomalDetialActivity_ViewBinding implements Unbinder {
  private NomalDetialActivity target;

  private View view2131297859;

  private View view2131297861;

  private View view2131298035;

  private View view2131297042;

  private View view2131296978;

  @UiThread
  public NomalDetialActivity_ViewBinding(NomalDetialActivity target) {
    // Uses the window's decor view as the source, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NomalDetialActivity_ViewBinding(final NomalDetialActivity target, View source) {
    this.target = target;

    View view;
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
    target.courseImg = Utils.findRequiredViewAsType(source, R.id.course_img, "field 'courseImg'", ImageView.class);
    // A clickable field is found once as a plain View and then cast. The same instance therefore
    // ends up both in the field and in view2131297859 for unbind.
    view = Utils.findRequiredView(source, R.id.teacher_header, "field 'teacherHeader' and method 'onViewClicked'");
    target.teacherHeader = Utils.castView(view, R.id.teacher_header, "field 'teacherHeader'", CircleImageView.class);
    view2131297859 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before doClick forwards the view
    // to the activity, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teacher_talk, "field 'teacherTalk' and method 'onViewClicked'");
    target.teacherTalk = Utils.castView(view, R.id.teacher_talk, "field 'teacherTalk'", TextView.class);
    view2131297861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields that take no clicks are looked up and type-checked in one call. A view whose class
    // does not match the requested type makes the binding fail.
    target.wv_course_detial = Utils.findRequiredViewAsType(source, R.id.wv_course_detial, "field 'wv_course_detial'", WebView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.tvSignInTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_time, "field 'tvSignInTime'", TextView.class);
    target.btnSign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'btnSign'", TextView.class);
    target.tvAudience = Utils.findRequiredViewAsType(source, R.id.tv_audience, "field 'tvAudience'", TextView.class);
    target.wvTeacherInfo = Utils.findRequiredViewAsType(source, R.id.wv_teacher_info, "field 'wvTeacherInfo'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'onViewClicked'");
    target.tvExpand = Utils.castView(view, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    view2131298035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSignIn = Utils.findRequiredViewAsType(source, R.id.rl_sign_in, "field 'rlSignIn'", RelativeLayout.class);
    // The view with this id must be a JzvdStd from the cn.jzvd player library, or the cast check
    // fails.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStd.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.send_log_button = Utils.findRequiredViewAsType(source, R.id.send_log_button, "field 'send_log_button'", Button.class);
    // This view and the next have no field in the activity. They exist here only to receive a
    // click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getIntoCourse, "method 'onViewClicked'");
    view2131296978 = view;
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
    NomalDetialActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later use of them in the activity
    // meets null.
    target.courseTitle = null;
    target.courseImg = null;
    target.teacherHeader = null;
    target.teacherName = null;
    target.teacherTalk = null;
    target.wv_course_detial = null;
    target.tvCountdown = null;
    target.tvSignInTime = null;
    target.btnSign = null;
    target.tvAudience = null;
    target.wvTeacherInfo = null;
    target.tvExpand = null;
    target.rlSignIn = null;
    target.videoplayer = null;
    target.cardview = null;
    target.send_log_button = null;

    // Detaching the listeners releases their references to target so the activity is no longer
    // held through these views.
    view2131297859.setOnClickListener(null);
    view2131297859 = null;
    view2131297861.setOnClickListener(null);
    view2131297861 = null;
    view2131298035.setOnClickListener(null);
    view2131298035 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
  }
}
