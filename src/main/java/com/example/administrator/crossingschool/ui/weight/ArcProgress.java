/*
 * Paints a half-circle tick gauge whose coloured share follows progress, with the truncated value
 * at the centre. The animator writes progress through setProgress, which invalidates the view so
 * each animation frame redraws it. Attaching to a window starts the run from 0, and detaching ends
 * it.
 */
package com.example.administrator.crossingschool.ui.weight;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws 51 ticks spread over a half circle and the progress as a number at the centre. Progress
 * is a percent of the ticks: those up to it are coloured from green through yellow to red, the
 * rest stay #00479D. An animator drives the "progress" property from 0 to 80 over 2 seconds.
 */
public class ArcProgress extends View {

    final float radius = dpToPixel(150);
    final float tickLength = dpToPixel(30);

    final int mCount = 50;
    float sweepAngle = 3.6f;
    float progress = 0f;

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The animator finds the property by its name, so setProgress and getProgress must keep these
     * names.
     */
    ObjectAnimator animator = ObjectAnimator.ofFloat(this,"progress",0,80);

    {
        paint.setTextSize(dpToPixel(40));
        paint.setTextAlign(Paint.Align.CENTER);
        animator.setDuration(2000);
        animator.setInterpolator(new FastOutSlowInInterpolator());
    }

    public ArcProgress(Context context) {
        super(context);
    }

    public ArcProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ArcProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // end() jumps the animation to its final value of 80 instead of leaving it part-way.
        animator.end();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float cx = getWidth() / 2;
        float cy = getHeight() / 2;

        paint.setColor(Color.parseColor("#00479D"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStrokeWidth(dpToPixel(2));


        canvas.save();
        for (int i = 0; i < mCount + 1; i++) {
            // At progress 80 the bound is 80 / 100 * 50 = 40, so ticks 0 to 40 get gradient
            // colours and ticks 41 to 50 keep the base colour.
            paint.setColor(i <= progress / 100 * mCount ? setColor(i, mCount) : Color.parseColor("#00479D"));
            // Every tick is the same segment at the left of the circle. The 3.6 degree clockwise
            // rotations add up, carrying tick 50 over the top to the right.
            canvas.drawLine(cx - radius, cy, cx - radius + tickLength, cy, paint);
            canvas.rotate(sweepAngle, cx, cy);
        }
        // Restoring undoes the rotations so the text is drawn upright. The text keeps the last
        // tick's colour because the paint is shared.
        canvas.restore();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(String.valueOf((int) progress), cx, cy, paint);
    }

    private float dpToPixel(float value) {
        // System display metrics need no Context, so this also works inside field initialisers.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return value * density;
    }

    // Tick colour by position: green, through yellow, to red
    private int setColor(float position, int count) {
        int r = 0;
        int g = 255;
        int b = 0;
        // With count 50, integer division gives k1 = 33, k2 = 16 and factor = 15. So tick 10 is
        // rgb(150, 255, 0), tick 32 is rgb(255, 15, 0), and tick 33 and above are pure red.
        int k1 = count * 2 / 3;
        int k2 = count * 1 / 3;
        float factor = 255 * 2 / k1;
        if (position < k2) {
            r = (int) (factor * position);
        } else if (position >= k2 && position < k1) {
            r = 255;
            g = 255 - (int) ((position - k2) * factor);
        } else {
            r = 255;
            g = 0;
        }
        return Color.rgb(r, g, b);
    }
}
