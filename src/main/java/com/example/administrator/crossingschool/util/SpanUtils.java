/*
 * start marks where the last append began, so setForegroundColor colours the range from there to
 * the current end.
 */
package com.example.administrator.crossingschool.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** Builds styled text piece by piece; a style applies to the piece appended last. */
public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        // After append("Total ").append("12") only "12" is coloured; called before any append, the
        // span covers nothing.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        // The live builder is returned, so later appends also change text that was already handed
        // out.
        return builder;
    }
}
