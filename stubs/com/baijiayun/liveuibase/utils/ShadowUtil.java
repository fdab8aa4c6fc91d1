// Stand-in for the BaiJiaYun live UI base module (liveuibase, not served by any registry): a shadow around a view's bounds.
package com.baijiayun.liveuibase.utils;

import android.view.View;
import android.view.ViewOutlineProvider;

public class ShadowUtil {
    public static void setViewBoundShadow(View view) {
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        view.setElevation(DisplayUtils.dip2px(view.getContext(), 4));
    }
}
