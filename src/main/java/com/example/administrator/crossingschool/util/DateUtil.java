/*
 * Converts between Date and yyyy-MM-dd text, shifts dates by whole days through Calendar, and
 * names the week day; text that fails to parse yields the current moment rather than an error.
 */
package com.example.administrator.crossingschool.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** "yyyy-MM-dd" dates for the class report's week range. */
public class DateUtil {

    public static Date StringToDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static String DateToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static Date getDateBefore(Date date, int days) {
        return getDateAfter(date, -days);
    }

    public static Date getDateAfter(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, days);
        return c.getTime();
    }

    /** "周一" … "周日". */
    public static String DateToWeek(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Wednesday (4) picks index 3,
        // 三.
        return "周" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1);
    }
}
