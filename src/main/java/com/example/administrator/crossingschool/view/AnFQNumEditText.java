/*
 * Builds a vertical layout of a top-aligned, transparent EditText and a grey counter aligned to
 * the end. A text watcher refreshes the counter after every edit, but the length limit is applied
 * only in show(), so setLength() and setType() must come before show() to take full effect. The
 * setters return this so configuration can be chained.
 */
package com.example.administrator.crossingschool.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A multi-line input with a length limit and a counter under it: "Percentage" shows "n/max",
 * any other type shows the characters left. Configure with the setters, then call show().
 */
public class AnFQNumEditText extends LinearLayout {
    private final EditText editText;
    private final TextView counter;
    /**
     * Stays 100 characters when setLength() is never called.
     */
    private int maxLength = 100;
    /**
     * Only the exact string "Percentage" switches to the "n/max" form; the default and any other
     * value count down.
     */
    private String type = "Singular";

    public AnFQNumEditText(Context context) {
        this(context, null);
    }

    public AnFQNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        counter = new TextView(context);
        counter.setTextColor(Color.GRAY);
        counter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.END;
        addView(counter, lp);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCounter();
            }
        });
    }

    public AnFQNumEditText setEtMinHeight(int px) {
        editText.setMinHeight(px);
        return this;
    }

    /**
     * Stored only; the input filter picks it up in show().
     */
    public AnFQNumEditText setLength(int length) {
        maxLength = length;
        return this;
    }

    public AnFQNumEditText setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Replaces the EditText's filters with a single length filter, then draws the counter so it
     * shows before the first edit.
     */
    public void show() {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        updateCounter();
    }

    public Editable getText() {
        return editText.getText();
    }

    /**
     * With maxLength 100 and 37 characters typed, "Percentage" shows "37/100" and any other type
     * shows "63".
     */
    private void updateCounter() {
        int len = editText.getText().length();
        counter.setText("Percentage".equals(type) ? len + "/" + maxLength : String.valueOf(maxLength - len));
    }
}
