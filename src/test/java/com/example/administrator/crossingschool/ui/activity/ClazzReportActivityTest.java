/*
 * Opens the report of class 501 as user 1001, waits for this week's figures, steps one week back
 * with iv_left and then forward again with iv_right. The tv_duration text begins with the week's
 * start date in yyyy-MM-dd form. While the current week is shown, the forward arrow stays
 * disabled, so the report cannot move past it.
 */
package com.example.administrator.crossingschool.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.crossingschool.AppTest;
import com.example.administrator.crossingschool.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** SC16: the weekly class report, stepping back and forward a week. */
public class ClazzReportActivityTest extends AppTest {
    @Test
    public void reportOfThisWeekThenTheWeekBefore() throws Exception {
        savedUser(1001);
        ClazzReportActivity a = Robolectric.buildActivity(ClazzReportActivity.class,
                new Intent(ctx, ClazzReportActivity.class).putExtra("classId", 501)).setup().get();
        until("report", () -> texts(a.findViewById(R.id.tv_clazz_info)).contains("已有2名学生"));
        assertEquals("启航一班", ((TextView) a.findViewById(R.id.tv_clazz_name)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rv_content).getVisibility());
        String thisWeek = ((TextView) a.findViewById(R.id.tv_duration)).getText().toString();
        // No later week exists, so the forward arrow starts disabled.
        assertFalse(a.findViewById(R.id.iv_right).isEnabled());
        a.findViewById(R.id.iv_left).performClick();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The first ten characters are the start date; subtracting 7 × 86,400,000 ms gives the
        // start of the week before, and the new range must begin with that date.
        String from = f.format(new java.util.Date(f.parse(thisWeek.substring(0, 10)).getTime() - 7 * 86400000L));
        assertTrue(((TextView) a.findViewById(R.id.tv_duration)).getText().toString().startsWith(from));
        // a week ago: the lesson 1001 watched, signed and answered right
        until("last week", () -> texts(a.findViewById(R.id.rv_content)).contains("1\n 共1题"));
        // Once a week back, forward is possible again.
        assertTrue(a.findViewById(R.id.iv_right).isEnabled());
        a.findViewById(R.id.iv_right).performClick();
        // Going forward restores exactly the original range text and disables the arrow again.
        assertEquals(thisWeek, ((TextView) a.findViewById(R.id.tv_duration)).getText().toString());
        assertFalse(a.findViewById(R.id.iv_right).isEnabled());
    }
}
