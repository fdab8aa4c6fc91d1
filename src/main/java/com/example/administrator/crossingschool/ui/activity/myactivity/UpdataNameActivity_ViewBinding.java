/*
 * Connects UpdataNameActivity to its layout. The constructor looks up three views by id and stores
 * them in the activity's fields. It gives three more views a click listener that forwards to
 * onViewClicked, and keeps those views so unbind can detach their listeners and clear every
 * reference. unbind may run only once.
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

public class UpdataNameActivity_ViewBinding implements Unbinder {
  private UpdataNameActivity target;

  /**
   * Held only so that unbind can remove the listeners set on the back, clear and save views.
   */
  private View imgBackView;

  private View updateClearView;

  private View updateTextSaveView;

  @UiThread
  public UpdataNameActivity_ViewBinding(UpdataNameActivity target) {
    // With no explicit root, the activity's window decor view is searched, so the layout has to be
    // in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataNameActivity_ViewBinding(final UpdataNameActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: the quoted description names the field or method in the error
    // raised when the id is not in the layout.
    target.updateNameTitle = Utils.findRequiredViewAsType(source, R.id.update_name_title, "field 'updateNameTitle'", TextView.class);
    target.updateHint = Utils.findRequiredViewAsType(source, R.id.update_hint, "field 'updateHint'", TextView.class);
    target.updateEdit = Utils.findRequiredViewAsType(source, R.id.update_edit, "field 'updateEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_clear, "method 'onViewClicked'");
    updateClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_text_save, "method 'onViewClicked'");
    updateTextSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataNameActivity target = this.target;
    // A second unbind throws, because target is cleared here before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateNameTitle = null;
    target.updateHint = null;
    target.updateEdit = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    updateClearView.setOnClickListener(null);
    updateClearView = null;
    updateTextSaveView.setOnClickListener(null);
    updateTextSaveView = null;
  }
}
