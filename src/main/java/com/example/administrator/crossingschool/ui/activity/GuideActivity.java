/*
 * Shows a fixed series of full-screen images in a ViewPager and reveals the start view only while
 * the last image is selected; tapping that view opens LoginActivity and finishes this one. The
 * adapter builds one ImageView per page on demand and removes it when the pager drops the page.
 * The page listener and the initial visibility line together keep the start view in step with the
 * selected page.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.base.activity.BaseActivity;
import com.example.administrator.crossingschool.base.presenter.BasePresenter;
import com.example.administrator.crossingschool.util.StatusBarUtil;

/** The intro pages shown on the first start; the last page's button opens the login. */
public class GuideActivity extends BaseActivity {
    /**
     * Page order and count both come from this array; getCount, the image lookup and the last-page
     * test all read it, so appending a drawable adds a page and moves the start view to the new
     * last page.
     */
    private static final int[] PAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    @Override
    protected int getContentView() {
        return R.layout.activity_guide;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        StatusBarUtil.setActivityTranslucent(this);
        ViewPager pager = findViewById(R.id.vp_guide);
        final View start = findViewById(R.id.tv_guide_start);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key object, so an identity
                // check is enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(GuideActivity.this);
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(PAGES[position]);
                // The pager expects instantiateItem to attach the view to the container itself;
                // returning it without adding it would show an empty page.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Balances the addView above; pages far from the current one are removed and
                // rebuilt later from PAGES.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With the three drawables, positions 0 and 1 hide the start view and position 2
                // shows it.
                start.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // onPageSelected is not called for the page shown at start, so the first page's state is
        // set here; it shows the start view at once only when the array has a single page.
        start.setVisibility(PAGES.length == 1 ? View.VISIBLE : View.GONE);
        start.setOnClickListener(v -> {
            startActivity(new Intent(this, LoginActivity.class));
            // Finishing removes the guide, so pressing back on the login screen does not return
            // here.
            finish();
        });
    }
}
