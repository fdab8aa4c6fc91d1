/*
 * Draws a horizontal progress bar with round ends. It has a black outline, a light gray track
 * inset by 2 px, and a blue fill inset by 3 px whose length follows currentCount / maxCount.
 * onMeasure stores the width and height that onDraw later uses, so the drawn size comes from
 * measurement. Set maxCount before currentCount, because setCurrentCount clamps against the
 * maximum held at that moment and then requests a redraw.
 */
package com.example.administrator.crossingschool.weex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 描述 :  按钮下载进度条样式设计
 */
public class DownLoadProgressbar extends View {
    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    private float maxCount;
    private float currentCount;

    public DownLoadProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DownLoadProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownLoadProgressbar(Context context) {
        super(context);
    }

    public void setMaxCount(float count) {
        this.maxCount = count;
    }

    public double getMaxCount() {
        return this.maxCount;
    }

    public void setCurrentCount(float count) {
        // Values above the maximum are clamped: with maxCount 100, setCurrentCount(150) stores
        // 100. invalidate() then schedules onDraw with the new value.
        this.currentCount = count > this.maxCount ? this.maxCount : count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint = new Paint();//创建画笔
        mPaint.setAntiAlias(true);//抗锯齿
        RectF rect = null;//创建矩形工具

        mPaint.setColor(Color.BLACK);
        // Half the height as corner radius turns both ends into semicircles; a height of 40 gives
        // a radius of 20.
        int radius = (int) (mHeight / 2);//设置进度条两端为圆角
        rect = new RectF(0, 0, mWidth, mHeight);
        canvas.drawRoundRect(rect, radius, radius, mPaint);
        //画进度的底  该处颜色为浅灰色
        mPaint.setColor(Color.rgb(0xD3, 0xD3, 0xD3));
        rect = new RectF(2, 2, mWidth - 2, mHeight - 2);
        canvas.drawRoundRect(rect, radius, radius, mPaint);
        float percent = (float) currentCount / (float) maxCount;
        // Example: width 203 at 50 of 100 gives (203 - 3) * 0.5 = 100, so the fill spans x from 3
        // to 100.
        float progressLength = (mWidth - 3) * percent;
        rect = new RectF(3, 3, progressLength, mHeight - 3);
        // At zero progress the fill is painted transparent, so only the track shows.
        if (percent != (float) 0) {
            mPaint.setColor(Color.BLUE);
        } else {
            mPaint.setColor(Color.TRANSPARENT);
        }
        canvas.drawRoundRect(rect, radius, radius, mPaint);
    }

    private int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 away from zero before truncating, which rounds to the nearest pixel: 20 dip at
        // density 1.5 gives 30.
        return (int) (dip * density + (dip >= 0 ? 1 : -1) * 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY and AT_MOST both take the full offered width; UNSPECIFIED leaves the width at 0.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = 0;
        }
        // Unless the height is given exactly, the bar uses a fixed 20 dip height.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            mHeight = dipToPx(20);
        }else{
            mHeight = heightSize;
        }
        setMeasuredDimension(mWidth, mHeight);

    }
}
