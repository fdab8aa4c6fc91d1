/*
 * Draws thirty five-pointed stars falling down the view in a loop. startAnim first closes any
 * running animation, gives each star a random column, a start above the top, a size and a colour,
 * then runs a repeating three-second animator whose fraction moves every star. close cancels it
 * and hides the view.
 */
package com.example.administrator.crossingschool.my.View;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/** Stars falling over the live room after a PK win ("撒花"); startAnim shows it, close hides it. */
public class HealthSignInStarAnimView extends View {
    private static final int COUNT = 30;
    private static final int[] COLORS = {0xFFFFD700, 0xFFFF5252, 0xFF40C4FF, 0xFFFFAB40, 0xFF69F0AE};
    private final float[][] stars = new float[COUNT][4]; // x (0..1), start y (0..1), size, colour
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private ValueAnimator animator;
    private float fraction;

    public HealthSignInStarAnimView(Context context) {
        super(context);
    }

    public HealthSignInStarAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnim() {
        // Closing first ensures repeated startAnim calls leave only one animator running.
        close();
        Random random = new Random();
        for (float[] s : stars) {
            s[0] = random.nextFloat();
            // Start offsets of 0 to -1 view heights make stars enter from above the top edge at
            // different times.
            s[1] = -random.nextFloat();
            // Outer radius ranges from 8 to 23 px.
            s[2] = 8 + random.nextInt(16);
            s[3] = random.nextInt(COLORS.length);
        }
        setVisibility(VISIBLE);
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void close() {
        if (animator != null) animator.cancel();
        animator = null;
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator == null) return;
        for (float[] s : stars) {
            // The offset wraps every 1.2 heights; s[1] = -0.5 at fraction 0.5 gives (-0.5+1) % 1.2
            // = 0.5, halfway down, and Java's remainder keeps negative sums above the top edge.
            float y = ((s[1] + fraction * 2f) % 1.2f) * getHeight();
            drawStar(canvas, s[0] * getWidth(), y, s[2], COLORS[(int) s[3]]);
        }
    }

    private void drawStar(Canvas canvas, float cx, float cy, float r, int color) {
        star.reset();
        for (int i = 0; i < 10; i++) {
            // Ten vertices alternate between radius r and r/2.5 in 36° steps, starting straight up
            // at -90°.
            double a = Math.PI / 5 * i - Math.PI / 2;
            float len = i % 2 == 0 ? r : r / 2.5f;
            float x = cx + (float) Math.cos(a) * len, y = cy + (float) Math.sin(a) * len;
            if (i == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
        paint.setColor(color);
        canvas.drawPath(star, paint);
    }
}
