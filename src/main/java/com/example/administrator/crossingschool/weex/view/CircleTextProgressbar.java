package com.example.administrator.crossingschool.weex.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** The waiting indicator whose background ImageUrl cycles through the dengdai frames. */
public class CircleTextProgressbar extends AppCompatTextView {
    public CircleTextProgressbar(Context context) {
        super(context);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
