/*
 * Wires a PersonalCenterActivity's view fields and click handlers from a view tree, and reverses
 * that wiring on unbind. The constructor stores the target, fills eleven fields by id and attaches
 * a debounced listener to six views, keeping a reference to each clickable view. unbind clears the
 * fields first and then uses those references to detach the listeners. The target field is the
 * state the two share: it is set once in the constructor and nulled by the first unbind, so a
 * second unbind throws.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.ui.weight.CircleImageView;

/**
 * Butter Knife binding: looks up the profile views into the activity's fields and routes the six
 * clickable rows to onViewClicked; unbind undoes both.
 */
public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and the only sign of whether the binding is still
   * live.
   */
  private PersonalCenterActivity target;

  /**
   * These references exist only so unbind can detach the listeners; img_back and the four edit
   * rows have no field on the activity, so these are the only handles on them.
   */
  private View perHeaderLayoutViewRef;
  private View imgBackViewRef;
  private View perEnnameLayoutViewRef;
  private View perChnameLayoutViewRef;
  private View perGenderLayoutViewRef;
  private View perBirthdayLayoutViewRef;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    target.perHeader = Utils.findRequiredViewAsType(source, R.id.per_header, "field 'perHeader'", CircleImageView.class);
    // One lookup serves both the field and the click handler; the description names both, so a
    // missing view's error message says what needed it.
    view = Utils.findRequiredView(source, R.id.per_header_layout, "field 'perHeaderLayout' and method 'onViewClicked'");
    // castView checks that the found view really is a LinearLayout and throws, naming the field,
    // if it is not.
    target.perHeaderLayout = Utils.castView(view, R.id.per_header_layout, "field 'perHeaderLayout'", LinearLayout.class);
    perHeaderLayoutViewRef = view;
    // A debouncing listener ignores further clicks until it is re-enabled on the main thread, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call the same method with the clicked view, so onViewClicked has
        // to tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.perAge = Utils.findRequiredViewAsType(source, R.id.per_age, "field 'perAge'", TextView.class);
    target.perEnName = Utils.findRequiredViewAsType(source, R.id.per_enName, "field 'perEnName'", TextView.class);
    target.perChName = Utils.findRequiredViewAsType(source, R.id.per_chName, "field 'perChName'", TextView.class);
    target.perGender = Utils.findRequiredViewAsType(source, R.id.per_gender, "field 'perGender'", TextView.class);
    target.perBirthday = Utils.findRequiredViewAsType(source, R.id.per_birthday, "field 'perBirthday'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvMemberEndTime = Utils.findRequiredViewAsType(source, R.id.tv_member_endTime, "field 'tvMemberEndTime'", TextView.class);
    target.llMemberEndTime = Utils.findRequiredViewAsType(source, R.id.ll_member_endtime, "field 'llMemberEndTime'", LinearLayout.class);
    target.perAgeLayout = Utils.findRequiredViewAsType(source, R.id.per_age_layout, "field 'perAgeLayout'", LinearLayout.class);
    // There is no field for this view; it is looked up only to receive a click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.per_enName_layout, "method 'onViewClicked'");
    perEnnameLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.per_chName_layout, "method 'onViewClicked'");
    perChnameLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.per_gender_layout, "method 'onViewClicked'");
    perGenderLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.per_birthday_layout, "method 'onViewClicked'");
    perBirthdayLayoutViewRef = view;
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
    PersonalCenterActivity target = this.target;
    // Makes unbind one-shot: the target is read, checked and cleared before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.perHeader = null;
    target.perHeaderLayout = null;
    target.perAge = null;
    target.perEnName = null;
    target.perChName = null;
    target.perGender = null;
    target.perBirthday = null;
    target.tvPhone = null;
    target.tvMemberEndTime = null;
    target.llMemberEndTime = null;
    target.perAgeLayout = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from keeping
    // it reachable after unbind.
    perHeaderLayoutViewRef.setOnClickListener(null);
    perHeaderLayoutViewRef = null;
    imgBackViewRef.setOnClickListener(null);
    imgBackViewRef = null;
    perEnnameLayoutViewRef.setOnClickListener(null);
    perEnnameLayoutViewRef = null;
    perChnameLayoutViewRef.setOnClickListener(null);
    perChnameLayoutViewRef = null;
    perGenderLayoutViewRef.setOnClickListener(null);
    perGenderLayoutViewRef = null;
    perBirthdayLayoutViewRef.setOnClickListener(null);
    perBirthdayLayoutViewRef = null;
  }
}
