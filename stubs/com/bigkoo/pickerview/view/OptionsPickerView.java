// Replacement for Android-PickerView (not served by any registry): up to three linked option wheels (e.g. province/city/area); returnData() passes the chosen indices to OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;
    private final NumberPicker wheel1, wheel2, wheel3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title) {
        super(context, 0, null, title);
        this.listener = listener;
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        NumberPicker.OnValueChangeListener change = (picker, oldVal, newVal) -> refresh();
        wheel1.setOnValueChangedListener(change);
        wheel2.setOnValueChangedListener(change);
    }

    /** options2.get(i) are the choices under options1.get(i); options3.get(i).get(j) those under options2.get(i).get(j). */
    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        refresh();
    }

    private void refresh() {
        setValues(wheel1, texts(options1));
        int i = wheel1.getValue();
        List<?> second = options2 != null && i < options2.size() ? options2.get(i) : null;
        setValues(wheel2, texts(second));
        int j = wheel2.getValue();
        List<?> third = options3 != null && i < options3.size() && j < options3.get(i).size() ? options3.get(i).get(j) : null;
        setValues(wheel3, texts(third));
        wheel2.setVisibility(options2 == null ? android.view.View.GONE : android.view.View.VISIBLE);
        wheel3.setVisibility(options3 == null ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    private static String[] texts(List<?> items) {
        if (items == null) return new String[0];
        String[] texts = new String[items.size()];
        for (int k = 0; k < texts.length; k++) {
            Object item = items.get(k);
            texts[k] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    @Override
    public void returnData() {
        // Android-PickerView's OptionsPickerView hands the listener the view that was passed to
        // show(View) as its last argument, while this stub hands it its own root view instead.
        if (listener != null) listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), root);
    }
}
