/*
 * Lookups use Butter Knife's required-view helpers, which throw if an id is missing from the
 * layout or its view has the wrong type, so the layout and the activity's field types must agree.
 * The six clickable views are also kept in the ViewRef fields so unbind can remove their listeners
 * later. unbind works only once and throws on a second call.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.crossingschool.R;
import com.youth.banner.Banner;

/**
 * Butter Knife binding: looks up the goods page views into the activity's fields and routes the six
 * clickable views to onViewClicked; unbind undoes both.
 */
public class GoodsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already used.
   */
  private GoodsInfoActivity target;

  /**
   * Kept only so unbind can detach the listener this binding set; the activity's own field is
   * cleared separately.
   */
  private View ivCartViewRef;
  private View imgBackViewRef;
  private View tvBadgeViewRef;
  private View tvAddCartViewRef;
  private View tvPurchaseViewRef;
  private View tvScorePurchaseViewRef;

  /**
   * Binds against the window's decor view, so the content view must be set first or the required
   * lookups throw.
   */
  @UiThread
  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found first as a plain View so the same object can be
    // cast into the field, kept for unbind, and given the listener.
    View view;
    // Views with no click handling use findRequiredViewAsType, which finds and casts in one step.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description string goes into the exception message if the id is missing, naming both the
    // field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_cart, "field 'ivCart' and method 'onViewClicked'");
    target.ivCart = Utils.castView(view, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    ivCartViewRef = view;
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable has run, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivShare gets no listener here, so any click handling for it has to be set elsewhere.
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // Only looked up here; what the WebView loads is left to the activity.
    target.wvIntroduce = Utils.findRequiredViewAsType(source, R.id.wv_introduce, "field 'wvIntroduce'", WebView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_badge is clickable too and shares onViewClicked with the other five views.
    view = Utils.findRequiredView(source, R.id.tv_badge, "field 'tv_badge' and method 'onViewClicked'");
    target.tv_badge = Utils.castView(view, R.id.tv_badge, "field 'tv_badge'", TextView.class);
    tvBadgeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onViewClicked'");
    target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    tvAddCartViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchase, "field 'tvPurchase' and method 'onViewClicked'");
    target.tvPurchase = Utils.castView(view, R.id.tv_purchase, "field 'tvPurchase'", TextView.class);
    tvPurchaseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score_purchase, "field 'tvScorePurchase' and method 'onViewClicked'");
    target.tvScorePurchase = Utils.castView(view, R.id.tv_score_purchase, "field 'tvScorePurchase'", TextView.class);
    tvScorePurchaseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * this.target is cleared first so a repeated call fails fast; then every bound field is nulled
   * so the activity no longer holds the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvTitle = null;
    target.ivCart = null;
    target.ivShare = null;
    target.rlBottom = null;
    target.tvCurrentPrice = null;
    target.tvOriginalPrice = null;
    target.tvLabel = null;
    target.tvName = null;
    target.tvSurplus = null;
    target.tvCount = null;
    target.wvIntroduce = null;
    target.imgBack = null;
    target.tv_badge = null;
    target.tvAddCart = null;
    target.tvPurchase = null;
    target.tvScorePurchase = null;

    // Removing each listener drops the anonymous class's hold on the final target, so a view that
    // outlives this binding does not keep the activity reachable.
    ivCartViewRef.setOnClickListener(null);
    ivCartViewRef = null;
    imgBackViewRef.setOnClickListener(null);
    imgBackViewRef = null;
    tvBadgeViewRef.setOnClickListener(null);
    tvBadgeViewRef = null;
    tvAddCartViewRef.setOnClickListener(null);
    tvAddCartViewRef = null;
    tvPurchaseViewRef.setOnClickListener(null);
    tvPurchaseViewRef = null;
    tvScorePurchaseViewRef.setOnClickListener(null);
    tvScorePurchaseViewRef = null;
  }
}
