/*
 * Connects FragmentShareRanking's annotated fields to views in its inflated layout, matching each
 * one by resource id. It also routes clicks on tv_buxi to onSelfFeeds. The constructor does all of
 * the binding at once, and unbind undoes it, so each binding object must be unbound exactly once.
 */
package com.example.administrator.crossingschool.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.ui.weight.CircleImageView;

public class FragmentShareRanking_ViewBinding implements Unbinder {
  private FragmentShareRanking target;

  /**
   * Holds the clickable view so that unbind can remove its listener.
   */
  private View view2131297963;

  @UiThread
  public FragmentShareRanking_ViewBinding(final FragmentShareRanking target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_buxi, "field 'mSelfFeedsView' and method 'onSelfFeeds'");
    target.mSelfFeedsView = Utils.castView(view, R.id.tv_buxi, "field 'mSelfFeedsView'", TextView.class);
    view2131297963 = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so onSelfFeeds does not open two screens from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelfFeeds(p0);
      }
    });
    // Each of these lookups also checks the view's class and throws if the layout holds a
    // different type under that id.
    target.mNumberOneView = Utils.findRequiredViewAsType(source, R.id.tv_number_one, "field 'mNumberOneView'", TextView.class);
    target.mNumberTwoView = Utils.findRequiredViewAsType(source, R.id.tv_number_two, "field 'mNumberTwoView'", TextView.class);
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'ivUserImage'", CircleImageView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.teamImg = Utils.findRequiredViewAsType(source, R.id.team_img, "field 'teamImg'", ImageView.class);
    target.tvUserNameLl = Utils.findRequiredViewAsType(source, R.id.tv_user_name_ll, "field 'tvUserNameLl'", LinearLayout.class);
    target.tvUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_title, "field 'tvUserTitle'", TextView.class);
    target.tvIntergralNum = Utils.findRequiredViewAsType(source, R.id.tv_intergral_num, "field 'tvIntergralNum'", TextView.class);
    target.tvLessonNum = Utils.findRequiredViewAsType(source, R.id.tv_lesson_num, "field 'tvLessonNum'", TextView.class);
    target.tvBuxiCount = Utils.findRequiredViewAsType(source, R.id.tv_buxi_count, "field 'tvBuxiCount'", TextView.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'mRefreshLayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentShareRanking target = this.target;
    // A second unbind throws instead of failing silently, because target has already been cleared
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the fragment's references to the destroyed view
    // hierarchy.
    target.mSelfFeedsView = null;
    target.mNumberOneView = null;
    target.mNumberTwoView = null;
    target.ivUserImage = null;
    target.tvUserLevel = null;
    target.tvUserName = null;
    target.teamImg = null;
    target.tvUserNameLl = null;
    target.tvUserTitle = null;
    target.tvIntergralNum = null;
    target.tvLessonNum = null;
    target.tvBuxiCount = null;
    target.rlUserInfo = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;

    // The listener captures target, so it is removed here as well.
    view2131297963.setOnClickListener(null);
    view2131297963 = null;
  }
}
