/*
 * Quantity picker: minus and plus buttons step a count shown in a text view. The count is kept
 * between 1 and a settable maximum, which is 1000 unless changed. Each click reports the resulting
 * count to an optional listener.
 */
package com.example.administrator.crossingschool.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.crossingschool.R;

/**
 * 加减数量控件
 */

public class CountView extends RelativeLayout implements View.OnClickListener{

    private TextView tvNumber;
    private int max = 1000;
    private int num = 1;
    private OnCounterListener listener;

    public CountView(Context context) {
        this(context, null);
    }

    public CountView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates view_count into this layout and attaches it, so the buttons and text view below
        // are found inside it.
        LayoutInflater.from(context).inflate(R.layout.view_count, this, true);

        Button btnMinus = findViewById(R.id.btn_minus);
        tvNumber = findViewById(R.id.tv_number);
        Button btnAdd = findViewById(R.id.btn_add);

        btnMinus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_add:
                // Plus stops at max and minus stops at 1. A click at a limit still redraws and
                // notifies the listener with the unchanged value.
                if (num < max){
                    num ++;
                }
                break;
            case R.id.btn_minus:
                if (num > 1){
                    num --;
                }
                break;
        }

        setTvNumber(num);

        if (listener != null){
            listener.counter(num);
        }
    }

    public void setTvNumber(int num) {
        // Any value outside 1..max, such as 0 or a negative number, is replaced by max; with the
        // default max, setTvNumber(0) shows and stores 1000.
        if (num > 0 && num <= max){
            tvNumber.setText(String.valueOf(num));
            this.num = num;
        }else {
            tvNumber.setText(String.valueOf(max));
            this.num = max;
        }
    }

    public int getTvNumber() {
        return num;
    }

    /**
     * Only stores the limit; the current count is not checked against it until the next click or
     * setTvNumber call.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public void setOnCounterListener(OnCounterListener listener) {
        this.listener = listener;
    }

    public interface OnCounterListener {
        void counter(int number);
    }
}
