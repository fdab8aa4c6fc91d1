/*
 * Connects ResourseInfoActivity to its layout. The two-argument constructor looks up twelve views
 * into the activity's fields. For the back image, the share image and the buy text it also
 * installs a debounced click listener that calls onViewClicked. With one argument, the window's
 * decor view is the search root. unbind clears every field and detaches the three listeners, and
 * it may run only once.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;

public class ResourseInfoActivity_ViewBinding implements Unbinder {
  private ResourseInfoActivity target;

  /**
   * viewSource, viewSource1 and viewSource2 hold the back, share and buy views, so that unbind can
   * remove their listeners.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  @UiThread
  public ResourseInfoActivity_ViewBinding(ResourseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourseInfoActivity_ViewBinding(final ResourseInfoActivity target, View source) {
    this.target = target;

    View view;
    target.courseImg = Utils.findRequiredViewAsType(source, R.id.course_img, "field 'courseImg'", ImageView.class);
    // A clickable view is found once as a plain View and then cast to the field's type, so the
    // same instance gets both the field and the listener. A missing id or a wrong type throws an
    // error naming the quoted description.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The order of the lookups does not matter, since each one reads a separate id from the same
    // source view.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", TabLayout.class);
    target.coursePager = Utils.findRequiredViewAsType(source, R.id.course_pager, "field 'coursePager'", ViewPager.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMyCredit = Utils.findRequiredViewAsType(source, R.id.tv_my_credit, "field 'tvMyCredit'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourseInfoActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseImg = null;
    target.imgBack = null;
    target.ivShare = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvType = null;
    target.tlTitle = null;
    target.coursePager = null;
    target.tvPrice = null;
    target.tvBuy = null;
    target.tvMyCredit = null;
    target.llBottom = null;

    // Listeners are removed after the fields are nulled; this works because viewSource and its
    // siblings hold their own references to the views.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
  }
}
