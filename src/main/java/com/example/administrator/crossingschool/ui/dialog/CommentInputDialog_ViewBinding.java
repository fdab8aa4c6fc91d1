/*
 * Binds CommentInputDialog's input field and send icon to the inflated layout, routing send clicks
 * through ButterKnife's debouncing listener to onSendComment; unbind clears the field, removes the
 * listener and throws on a second call.
 */
package com.example.administrator.crossingschool.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class CommentInputDialog_ViewBinding implements Unbinder {
  private CommentInputDialog target;

  private View sendView;

  @UiThread
  public CommentInputDialog_ViewBinding(final CommentInputDialog target, View source) {
    this.target = target;

    View view;
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mInputView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "method 'onSendComment'");
    // Kept only so unbind can detach the click listener and drop the dialog reference.
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendComment(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentInputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputView = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
