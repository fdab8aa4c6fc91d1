// Replacement for DancingNumberView (not served by any registry): TextView whose dance() counts every number in its text up from 0 over the set duration, printing each with the set format.
package me.trojx.dancingnumber;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DancingNumberView extends TextView {
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");
    private int duration = 1000;
    private String format = "%.2f";

    public DancingNumberView(Context context) {
        this(context, null);
    }

    /**
     * Only TextView reads the XML attributes here, so duration stays 1000 ms and the format stays
     * "%.2f" until the setters run; the library also reads its own duration and format attributes.
     */
    public DancingNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void dance() {
        String text = getText().toString();
        List<String> parts = new ArrayList<>();
        List<Float> numbers = new ArrayList<>();
        Matcher m = NUMBER.matcher(text);
        int last = 0;
        while (m.find()) {
            parts.add(text.substring(last, m.start()));
            numbers.add(Float.parseFloat(m.group()));
            last = m.end();
        }
        String tail = text.substring(last);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < numbers.size(); i++)
                sb.append(parts.get(i)).append(String.format(Locale.getDefault(), format, numbers.get(i) * f));
            setText(sb.append(tail));
        });
        animator.start();
    }
}
