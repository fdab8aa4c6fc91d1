// Replacement for Banner 1.4 (not served by any registry): page-change animations for Banner.setBannerAnimation.
package com.youth.banner;

import android.support.v4.view.ViewPager;

public class Transformer {
    /** The plain sliding page change. */
    public static final ViewPager.PageTransformer Default = (page, position) -> { };
}
