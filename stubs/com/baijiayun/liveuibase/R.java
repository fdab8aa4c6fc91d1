// Stand-in for the BaiJiaYun live UI base module (liveuibase, not served by any registry): its resources, mapped onto framework ones.
package com.baijiayun.liveuibase;

public final class R {
    public static final class color {
        public static final int base_toolbar_orange_1 = android.R.color.holo_orange_dark;
        public static final int base_toolbar_orange_2 = android.R.color.holo_orange_light;
        public static final int base_toolbar_yellow = android.R.color.holo_orange_light;
        public static final int base_toolbar_red = android.R.color.holo_red_light;
        public static final int base_toolbar_blue = android.R.color.holo_blue_light;
        public static final int base_toolbar_blue_2 = android.R.color.holo_blue_dark;
        public static final int base_toolbar_blue_3 = android.R.color.holo_blue_bright;
        public static final int base_toolbar_pink = android.R.color.holo_red_dark;
        public static final int base_toolbar_brown = android.R.color.holo_orange_dark;
        public static final int base_toolbar_green_1 = android.R.color.holo_green_light;
        public static final int base_toolbar_green_2 = android.R.color.holo_green_dark;
        public static final int base_toolbar_purple = android.R.color.holo_purple;
        public static final int base_toolbar_white = android.R.color.white;
        public static final int base_toolbar_gray_1 = android.R.color.darker_gray;
        public static final int base_toolbar_gray_2 = android.R.color.background_light;
        public static final int base_toolbar_black = android.R.color.black;
        public static final int base_divider_line = android.R.color.darker_gray;
    }

    public static final class dimen {
        public static final int base_common_bg_radius = android.R.dimen.app_icon_size;
    }

    public static final class drawable {
        public static final int tool_bar_second_check_layer_bg = android.R.drawable.list_selector_background;
    }

    public static final class style {
        public static final int PushInOutFromLeftBottom = android.R.style.Animation_Dialog;
        public static final int PushInOutFromLeftTop = android.R.style.Animation_Dialog;
        public static final int PushInOutFromRightBottom = android.R.style.Animation_Dialog;
        public static final int PushInOutFromRightTop = android.R.style.Animation_Dialog;
        public static final int PushInOutFromTop = android.R.style.Animation_Toast;
    }
}
