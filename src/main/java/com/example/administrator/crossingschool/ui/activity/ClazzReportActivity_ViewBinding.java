/*
 * Connects ClazzReportActivity's view fields to the views in its layout and routes the four
 * clickable views to its onViewClicked handler; unbind later reverses all of it. Each lookup uses
 * the required form, so a layout lacking one of these ids fails at binding time instead of leaving
 * a null field. The clickable views are also kept in this object's own fields, because unbind
 * still needs them after the activity's fields have been cleared.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class ClazzReportActivity_ViewBinding implements Unbinder{
    /**
     * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
     */
    private ClazzReportActivity target;

    private View viewIvBack;

    private View viewIvLeft;

    private View viewIvRight;

    private View viewBtnGrowth;

    @UiThread
    public ClazzReportActivity_ViewBinding(ClazzReportActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClazzReportActivity_ViewBinding(final ClazzReportActivity target, View source) {
        this.target = target;

        target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
        target.ivPointRed = Utils.findRequiredViewAsType(source, R.id.iv_point_red, "field 'ivPointRed'", ImageView.class);
        target.tvClazzName = Utils.findRequiredViewAsType(source, R.id.tv_clazz_name, "field 'tvClazzName'", TextView.class);
        target.tvClazzInfo = Utils.findRequiredViewAsType(source, R.id.tv_clazz_info, "field 'tvClazzInfo'", TextView.class);
        View view;
        // Looks the view up once, then casts it and attaches the listener to that same instance,
        // so the field and the listener refer to one view.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap on back or an arrow does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_growth, "field 'btnGrowth' and method 'onViewClicked'");
        target.btnGrowth = Utils.castView(view, R.id.btn_growth, "field 'btnGrowth'", Button.class);
        viewBtnGrowth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must be called exactly once; a second call throws IllegalStateException. Subclasses that
     * override it must call this version, as CallSuper marks.
     */
    @CallSuper
    @Override
    public void unbind() {
        ClazzReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these drops the activity's references to its views, so any later use of them in
        // the activity meets null.
        target.ivNotice = null;
        target.ivPointRed = null;
        target.tvClazzName = null;
        target.tvClazzInfo = null;
        target.ivBack = null;
        target.ivLeft = null;
        target.tvDuration = null;
        target.ivRight = null;
        target.llTime = null;
        target.rvContent = null;
        target.btnGrowth = null;

        // Listeners are removed before the saved views are dropped, so those views no longer hold
        // a listener pointing back at the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewBtnGrowth.setOnClickListener(null);
        viewBtnGrowth = null;
    }
}
