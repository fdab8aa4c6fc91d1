/*
 * Connects a ReportViewHolder to its seven TextViews by id and later disconnects them. The
 * constructor looks each view up in the item view and stores it in the matching holder field.
 * unbind clears the back-reference and every field, and it may run only once.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class ClazzReportAdapter$ReportViewHolder_ViewBinding implements Unbinder {
  private ClazzReportAdapter.ReportViewHolder target;

  @UiThread
  public ClazzReportAdapter$ReportViewHolder_ViewBinding(ClazzReportAdapter.ReportViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView; the quoted field name
    // appears in that error.
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvLessonFinish = Utils.findRequiredViewAsType(source, R.id.tv_lesson_finish, "field 'tvLessonFinish'", TextView.class);
    target.tvLessonUnfinish = Utils.findRequiredViewAsType(source, R.id.tv_lesson_unfinish, "field 'tvLessonUnfinish'", TextView.class);
    target.tvSigned = Utils.findRequiredViewAsType(source, R.id.tv_signed, "field 'tvSigned'", TextView.class);
    target.tvUnsign = Utils.findRequiredViewAsType(source, R.id.tv_unsign, "field 'tvUnsign'", TextView.class);
    target.tvQstCount = Utils.findRequiredViewAsType(source, R.id.tv_qst_count, "field 'tvQstCount'", TextView.class);
    target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tvAccuracy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClazzReportAdapter.ReportViewHolder target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeek = null;
    target.tvLessonFinish = null;
    target.tvLessonUnfinish = null;
    target.tvSigned = null;
    target.tvUnsign = null;
    target.tvQstCount = null;
    target.tvAccuracy = null;
  }
}
