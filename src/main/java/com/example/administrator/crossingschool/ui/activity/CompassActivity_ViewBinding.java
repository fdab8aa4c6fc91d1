/*
 * Binds CompassActivity's six view fields to its layout and forwards clicks on the back button and
 * both guide tabs to onViewClicked. It keeps those three clickable views so unbind can detach
 * their listeners. Lookups use the required form, so a missing id fails during binding rather than
 * leaving a null field.
 */
package com.example.administrator.crossingschool.ui.activity;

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

public class CompassActivity_ViewBinding implements Unbinder{
    private CompassActivity target;

    private View viewIvBack;

    private View viewMemberGuide;

    private View viewCourseGuide;

    @UiThread
    public CompassActivity_ViewBinding(CompassActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompassActivity_ViewBinding(final CompassActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener ignores a click until the main thread has finished with the
        // previous one, so a quick double tap on a tab does not switch twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.member_guide, "field 'memberGuide' and method 'onViewClicked'");
        target.memberGuide = Utils.castView(view, R.id.member_guide, "field 'memberGuide'", TextView.class);
        viewMemberGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_guide, "field 'courseGuide' and method 'onViewClicked'");
        target.courseGuide = Utils.castView(view, R.id.course_guide, "field 'courseGuide'", TextView.class);
        viewCourseGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pager is only bound here; the activity adds its page listener in initData.
        target.schoolPager = Utils.findRequiredViewAsType(source, R.id.schoolPager, "field 'schoolPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CompassActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, since target is cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivBackground = null;
        target.memberGuide = null;
        target.courseGuide = null;
        target.schoolPager = null;

        // Listeners are removed from the kept views before the references are dropped, so the
        // views stop calling into the cleared activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewMemberGuide.setOnClickListener(null);
        viewMemberGuide = null;
        viewCourseGuide.setOnClickListener(null);
        viewCourseGuide = null;
    }
}
