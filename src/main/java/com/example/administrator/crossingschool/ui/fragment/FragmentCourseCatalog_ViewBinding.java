/*
 * Fills FragmentCourseCatalog's rlContent with the RecyclerView under the rl_content id and
 * empties it again on unbind. The stored target acts as a one-shot flag: unbind reads it, throws
 * when it is already null, and then clears it.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class FragmentCourseCatalog_ViewBinding implements Unbinder {
  private FragmentCourseCatalog target;

  @UiThread
  public FragmentCourseCatalog_ViewBinding(FragmentCourseCatalog target, View source) {
    this.target = target;

    // Throws at bind time if rl_content is absent or is not a RecyclerView.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCourseCatalog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
  }
}
