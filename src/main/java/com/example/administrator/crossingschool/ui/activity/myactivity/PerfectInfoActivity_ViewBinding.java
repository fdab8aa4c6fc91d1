/*
 * Binds PerfectInfoActivity's annotated fields to views found by id and routes clicks on the
 * gender, birthday, back and next views to onViewClicked. Each clickable view is kept so that
 * unbind can remove its listener. unbind clears the activity's view fields and may run only once.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
  private PerfectInfoActivity target;

  private View perfectGenderView;

  private View perfectBirthdayView;

  private View imgBackView;

  private View perfectNextView;

  @UiThread
  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view has another type, and the message
    // names the field.
    target.perfectChinaName = Utils.findRequiredViewAsType(source, R.id.perfect_china_name, "field 'perfectChinaName'", EditText.class);
    target.perfectEnName = Utils.findRequiredViewAsType(source, R.id.perfect_en_name, "field 'perfectEnName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.perfect_gender, "field 'perfectGender' and method 'onViewClicked'");
    target.perfectGender = Utils.castView(view, R.id.perfect_gender, "field 'perfectGender'", TextView.class);
    // The view is kept so that unbind can remove its listener.
    perfectGenderView = view;
    // Repeated clicks in quick succession are dropped before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.perfect_birthday, "field 'perfectBirthday' and method 'onViewClicked'");
    target.perfectBirthday = Utils.castView(view, R.id.perfect_birthday, "field 'perfectBirthday'", TextView.class);
    perfectBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.levelText = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelText'", TextView.class);
    // img_back and perfect_next have no field in the activity; only their click handling is bound.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.perfect_next, "method 'onViewClicked'");
    perfectNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInfoActivity target = this.target;
    // target is set to null first, so a second unbind throws this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.perfectChinaName = null;
    target.perfectEnName = null;
    target.perfectGender = null;
    target.perfectBirthday = null;
    target.levelText = null;

    // Removing the listeners lets the views drop their reference to the activity.
    perfectGenderView.setOnClickListener(null);
    perfectGenderView = null;
    perfectBirthdayView.setOnClickListener(null);
    perfectBirthdayView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    perfectNextView.setOnClickListener(null);
    perfectNextView = null;
  }
}
