/*
 * Connects FragmentSchool's five tab views, pager and upload view to the views with those ids, and
 * routes taps on the five tab views to onViewClicked. The tapped views are kept so unbind can
 * detach their listeners and clear every field on the fragment. After unbind the fragment's view
 * fields are null, which FragmentSchool's onPageSelected checks through uploadLay.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.ui.weight.FeedsUploadFloatView;

public class FragmentSchool_ViewBinding implements Unbinder {
  private FragmentSchool target;

  /**
   * Kept only so unbind can remove the click listeners it set on these views.
   */
  private View nomalCourseView;
  private View schoolMenuView;
  private View themeCourseView;
  private View resourseCourseView;
  private View shareCommunityView;

  @UiThread
  public FragmentSchool_ViewBinding(final FragmentSchool target, View source) {
    this.target = target;

    View view;
    // Each view is found and cast separately, so the error text names both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.nomal_course, "field 'nomalCourse' and method 'onViewClicked'");
    target.nomalCourse = Utils.castView(view, R.id.nomal_course, "field 'nomalCourse'", TextView.class);
    nomalCourseView = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps; every tab passes its view to
    // onViewClicked, which chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_menu, "field 'schoolMenu' and method 'onViewClicked'");
    target.schoolMenu = Utils.castView(view, R.id.school_menu, "field 'schoolMenu'", ImageView.class);
    schoolMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_course, "field 'themeCourse' and method 'onViewClicked'");
    target.themeCourse = Utils.castView(view, R.id.theme_course, "field 'themeCourse'", TextView.class);
    themeCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.resourse_course, "field 'resourseCourse' and method 'onViewClicked'");
    target.resourseCourse = Utils.castView(view, R.id.resourse_course, "field 'resourseCourse'", TextView.class);
    resourseCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_community, "field 'shareCommunity' and method 'onViewClicked'");
    target.shareCommunity = Utils.castView(view, R.id.share_community, "field 'shareCommunity'", TextView.class);
    shareCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two are bound as fields only and get no click handling.
    target.schoolPager = Utils.findRequiredViewAsType(source, R.id.schoolPager, "field 'schoolPager'", ViewPager.class);
    target.uploadLay = Utils.findRequiredViewAsType(source, R.id.upload_lay, "field 'uploadLay'", FeedsUploadFloatView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSchool target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment detect that its views are gone.
    target.nomalCourse = null;
    target.schoolMenu = null;
    target.themeCourse = null;
    target.resourseCourse = null;
    target.shareCommunity = null;
    target.schoolPager = null;
    target.uploadLay = null;

    // Removing each listener drops the anonymous listener's reference to the fragment.
    nomalCourseView.setOnClickListener(null);
    nomalCourseView = null;
    schoolMenuView.setOnClickListener(null);
    schoolMenuView = null;
    themeCourseView.setOnClickListener(null);
    themeCourseView = null;
    resourseCourseView.setOnClickListener(null);
    resourseCourseView = null;
    shareCommunityView.setOnClickListener(null);
    shareCommunityView = null;
  }
}
