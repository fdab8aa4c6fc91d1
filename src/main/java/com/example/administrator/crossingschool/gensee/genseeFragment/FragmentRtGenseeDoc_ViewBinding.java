/*
 * Binds FragmentRtGenseeDoc to its layout: it finds the document view and the page image by id and
 * stores them in the fragment's fields. unbind later clears both fields.
 */
package com.example.administrator.crossingschool.gensee.genseeFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;
import com.gensee.view.GSDocViewGx;

public class FragmentRtGenseeDoc_ViewBinding implements Unbinder {
  private FragmentRtGenseeDoc target;

  @UiThread
  public FragmentRtGenseeDoc_ViewBinding(FragmentRtGenseeDoc target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type, so a
    // layout error fails at bind time.
    target.imGlDocView = Utils.findRequiredViewAsType(source, R.id.imGlDocView, "field 'imGlDocView'", GSDocViewGx.class);
    target.ivDocpage = Utils.findRequiredViewAsType(source, R.id.iv_docpage, "field 'ivDocpage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRtGenseeDoc target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imGlDocView = null;
    target.ivDocpage = null;
  }
}
