/*
 * Binds AboutActivity's six text views by ID under a root view. Clicks on the back image go to
 * onViewClicked, which receives the clicked view so the activity can switch on its ID. The back
 * image is not stored in any activity field; it is held here only so that unbind can detach its
 * listener. unbind nulls the text fields and throws if called twice.
 */
package com.example.administrator.crossingschool.ui.activity.myactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewImgBack;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.aboutContent = Utils.findRequiredViewAsType(source, R.id.about_content, "field 'aboutContent'", TextView.class);
    target.aboutPhone = Utils.findRequiredViewAsType(source, R.id.about_phone, "field 'aboutPhone'", TextView.class);
    target.aboutEmail = Utils.findRequiredViewAsType(source, R.id.about_email, "field 'aboutEmail'", TextView.class);
    target.aboutWeb = Utils.findRequiredViewAsType(source, R.id.about_web, "field 'aboutWeb'", TextView.class);
    target.aboutWx = Utils.findRequiredViewAsType(source, R.id.about_wx, "field 'aboutWx'", TextView.class);
    target.copyRight = Utils.findRequiredViewAsType(source, R.id.copy_right, "field 'copyRight'", TextView.class);
    // The description names only the method, because no field is bound to this view. It appears in
    // the exception thrown when the ID is missing.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one.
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
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutContent = null;
    target.aboutPhone = null;
    target.aboutEmail = null;
    target.aboutWeb = null;
    target.aboutWx = null;
    target.copyRight = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
