/*
 * Binds FragmentCardActivate's code field, image and three clickable views, sending every click to
 * onViewClicked. The fragment binds in onCreateView and calls unbind in onDestroyView, which
 * clears the fields and listeners this class set.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class FragmentCardActivate_ViewBinding implements Unbinder {
  private FragmentCardActivate target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View view2131298221;

  private View view2131296544;

  private View view2131297749;

  /**
   * Finds each view in source and fails with the quoted description if one is missing. The
   * way-get, confirm and scan views are both cast into fields and given debounced listeners, so
   * rapid repeat taps are dropped before they reach onViewClicked.
   */
  @UiThread
  public FragmentCardActivate_ViewBinding(final FragmentCardActivate target, View source) {
    this.target = target;

    View view;
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_way_get, "field 'tvWayGet' and method 'onViewClicked'");
    target.tvWayGet = Utils.castView(view, R.id.tv_way_get, "field 'tvWayGet'", TextView.class);
    view2131298221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.scan_img, "field 'scanImg' and method 'onViewClicked'");
    target.scanImg = Utils.castView(view, R.id.scan_img, "field 'scanImg'", ImageView.class);
    view2131297749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run exactly once. It nulls the target's five view fields and detaches the three
   * listeners; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentCardActivate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKey = null;
    target.tvWayGet = null;
    target.btnConfirm = null;
    target.ivImage = null;
    target.scanImg = null;

    view2131298221.setOnClickListener(null);
    view2131298221 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131297749.setOnClickListener(null);
    view2131297749 = null;
  }
}
