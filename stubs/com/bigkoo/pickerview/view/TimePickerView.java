// Replacement for Android-PickerView (not served by any registry): year/month/day wheels limited to a date range; returnData() passes the chosen date to OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final Calendar start, end;
    private final String[] labels;
    private final NumberPicker year, month, day;
    private int selYear, selMonth, selDay;

    public TimePickerView(Context context, OnTimeSelectListener listener, int layoutRes, CustomListener customListener,
                          Calendar start, Calendar end, String[] labels) {
        super(context, layoutRes, customListener, null);
        this.listener = listener;
        this.start = start;
        this.end = end;
        this.labels = labels;
        // Only year, month and day wheels exist here, whatever the caller wants. The library's
        // TimePickerView can also show hour, minute and second wheels, chosen by its type flags.
        year = addWheel();
        month = addWheel();
        day = addWheel();
        Calendar now = Calendar.getInstance();
        if (end != null && now.after(end)) now = (Calendar) end.clone();
        if (start != null && now.before(start)) now = (Calendar) start.clone();
        selYear = now.get(Calendar.YEAR);
        selMonth = now.get(Calendar.MONTH);
        selDay = now.get(Calendar.DAY_OF_MONTH);
        NumberPicker.OnValueChangeListener change = (picker, oldVal, newVal) -> {
            int y = firstYear() + year.getValue(), m = firstMonth() + month.getValue(), d = firstDay() + day.getValue();
            selYear = y;
            selMonth = m;
            selDay = d;
            refresh();
        };
        year.setOnValueChangedListener(change);
        month.setOnValueChangedListener(change);
        day.setOnValueChangedListener(change);
        refresh();
    }

    private int firstYear() {
        return start == null ? 1900 : start.get(Calendar.YEAR);
    }

    private int lastYear() {
        return end == null ? 2100 : end.get(Calendar.YEAR);
    }

    private int firstMonth() {
        return start != null && selYear == firstYear() ? start.get(Calendar.MONTH) : 0;
    }

    private int lastMonth() {
        return end != null && selYear == lastYear() ? end.get(Calendar.MONTH) : 11;
    }

    private int firstDay() {
        return start != null && selYear == firstYear() && selMonth == start.get(Calendar.MONTH) ? start.get(Calendar.DAY_OF_MONTH) : 1;
    }

    private int lastDay() {
        if (end != null && selYear == lastYear() && selMonth == end.get(Calendar.MONTH)) return end.get(Calendar.DAY_OF_MONTH);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selYear, selMonth, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Clamps the selection into the range and rebuilds the wheel values. */
    private void refresh() {
        selYear = Math.max(firstYear(), Math.min(lastYear(), selYear));
        selMonth = Math.max(firstMonth(), Math.min(lastMonth(), selMonth));
        selDay = Math.max(firstDay(), Math.min(lastDay(), selDay));
        fill(year, firstYear(), lastYear(), selYear, 0, 0);
        fill(month, firstMonth(), lastMonth(), selMonth, 1, 1);
        fill(day, firstDay(), lastDay(), selDay, 2, 0);
    }

    private void fill(NumberPicker wheel, int from, int to, int selected, int labelIndex, int shown) {
        // A null or short labels array leaves the values without a unit here, whereas the library
        // falls back to its own year, month and day label strings.
        String label = labels != null && labels.length > labelIndex && labels[labelIndex] != null ? labels[labelIndex] : "";
        String[] values = new String[to - from + 1];
        for (int i = 0; i < values.length; i++) values[i] = (from + i + shown) + label;
        setValues(wheel, values);
        wheel.setValue(selected - from);
    }

    @Override
    public void returnData() {
        if (listener == null) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selYear, selMonth, selDay);
        listener.onTimeSelect(c.getTime(), root);
    }
}
