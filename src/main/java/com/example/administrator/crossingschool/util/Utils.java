/*
 * Static helpers used across the app: a daily request token and time stamp, connectivity, toasts,
 * dp and colour conversion, time text, age, debounced clicks, text checks, a TabLayout indicator
 * tweak through reflection, and a device id. They share no state apart from the compiled time
 * pattern. Each debounced listener keeps its own last-click time.
 */
package com.example.administrator.crossingschool.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.administrator.crossingschool.base.BaseApplication;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Common helpers: request token and time, network state, toasts, units and text checks. */
public class Utils {
    /**
     * Finds the first h:mm or hh:mm, with optional :ss; group 1 is the part without the seconds.
     */
    private static final Pattern TIME = Pattern.compile("(\\d{1,2}:\\d{2})(:\\d{2})?");

    /** The request key sent with every call: MD5 of the app key and today's date. */
    public static String getToken() {
        // The date part follows the device's local calendar day, so the token stays the same all
        // day and changes at local midnight.
        return md5("crossingschool" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
    }

    /** The request time (ms since the epoch) sent with the token. */
    public static String getCurTimeLong() {
        return String.valueOf(System.currentTimeMillis());
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            // b & 0xff turns the signed byte into 0–255 so that %02x writes two hex digits, e.g.
            // -1 gives ff and 10 gives 0a; the result has 32 characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8")))
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            // If hashing fails, the input text itself is returned.
            return s;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void setToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** Reads an int, taking a missing or empty value as 0. */
    public static int parseIntOrZero(String value) {
        // Text that is not a number, such as "12a", still throws NumberFormatException.
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    /** Rounds a money total to cents, e.g. 3 × 19.9 = 59.699999999999996 gives 59.7. */
    public static double toCents(double amount) {
        // valueOf goes through the double's shortest decimal form, so HALF_UP works on
        // 59.699999999999996 as written and gives 59.7; 2.345 gives 2.35.
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 is 27.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(BaseApplication.getApplication(), colorRes);
    }

    /** "yyyy-MM-dd HH:mm:ss" → "yyyy-MM-dd HH:mm". */
    public static String timeNoSecond(String time) {
        if (time == null) return "";
        Matcher m = TIME.matcher(time);
        // m.end(1) is where hh:mm ends, so text ending in 9:05:30 loses :30; text with no time is
        // returned unchanged.
        return m.find() ? time.substring(0, m.end(1)) : time;
    }

    /** "yyyy-MM-dd HH:mm:ss" → "HH:mm". */
    public static String timeMinute(String time) {
        if (time == null) return "";
        Matcher m = TIME.matcher(time);
        // Returns only the hh:mm group, or the input unchanged when no time is found.
        return m.find() ? m.group(1) : time;
    }

    /** Seconds → "mm:ss", or "H:mm:ss" from one hour on. */
    public String stringForTime(int seconds) {
        // For example, 3725 s gives h 1, m 2 and s 5, so "1:02:05"; 125 s gives "02:05".
        int h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    public static int getAgeByBirth(Date birth) {
        Calendar now = Calendar.getInstance(), b = Calendar.getInstance();
        b.setTime(birth);
        int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        // One year is taken off until this year's birthday is reached: someone born in June counts
        // one year fewer when asked in May.
        if (now.get(Calendar.MONTH) < b.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == b.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH))) age--;
        // A birth date in the future would give a negative age, so the result is clamped to 0.
        return Math.max(age, 0);
    }

    /** Ignores clicks that follow the last handled one within a second. */
    public static void antiShakeClick(View view, final View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            // Kept for each wrapped listener; it starts at 0, and elapsedRealtime counts from
            // boot, so the first click is handled.
            private long last;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // elapsedRealtime ignores changes to the wall clock, so resetting the clock cannot
                // block clicks or let two through.
                if (now - last < 1000) return;
                last = now;
                listener.onClick(v);
            }
        });
    }

    public static boolean isChinese(String s) {
        // Only characters in the common CJK range count; empty text, digits or punctuation give
        // false.
        return s != null && s.matches("[\\u4e00-\\u9fa5]+");
    }

    public static boolean isEnglish(String s) {
        // Letters and spaces only; empty text gives false.
        return s != null && s.matches("[a-zA-Z ]+");
    }

    /** Sets a left and right margin (dp) on every tab, so the indicator is shorter than the tab. */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        LinearLayout strip = null;
        // Each known field name for the tab strip is tried in turn, and the first one that exists
        // is used.
        for (String name : new String[]{"slidingTabIndicator", "mTabStrip"}) {
            try {
                Field f = TabLayout.class.getDeclaredField(name);
                f.setAccessible(true);
                strip = (LinearLayout) f.get(tabs);
                break;
            } catch (Exception ignored) {
            }
        }
        // If neither field exists, the tabs are left as they are.
        if (strip == null) return;
        // The dp values become pixels, truncated toward zero.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, tabs.getResources().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, tabs.getResources().getDisplayMetrics());
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 shares the strip equally among the tabs, and the margins then
            // narrow each tab and its indicator. Only tabs present at the time of the call are
            // changed.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /** The device id the socket server uses to tell this device's login from another one's. */
    @SuppressLint("HardwareIds")
    public static String getSerialNumber(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Falls back to Build.SERIAL when the secure setting returns null.
        return id == null ? android.os.Build.SERIAL : id;
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** Today as a week-day label, "周一" … "周日". */
    public static String getCurrentWeek() {
        // Uses the same mapping as DateUtil.DateToWeek, applied to the current day.
        return "周" + "日一二三四五六".charAt(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
    }

    public static String doubleToString(double d) {
        // Always writes two decimals, rounding half up, e.g. 1.5 gives "1.50" and 2.005 gives
        // "2.01".
        return String.format(Locale.CHINA, "%.2f", d);
    }
}
