/*
 * Plays a one-second particle burst over a target view. The constructor attaches this view as a
 * full-size overlay on the activity's content frame; explode seeds particles at the target's
 * centre and runs an animator whose fraction drives onDraw. When the animation ends the overlay
 * detaches itself, so a second explode on the same instance draws nowhere unless it is added back.
 */
package com.example.administrator.crossingschool.my;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;

/** A burst of coloured particles around a view, drawn on an overlay over the activity's content. */
public class ExplosionField extends View {
    private static final int COUNT = 48;
    private static final int[] COLORS = {0xFFFFD700, 0xFFFF5252, 0xFF40C4FF, 0xFFFFFFFF, 0xFFFFAB40};
    private final float[][] particles = new float[COUNT][5]; // x, y, vx, vy, colour index
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Animation progress from 0 to 1; while it is 0 onDraw returns early, so the overlay is
     * invisible before explode.
     */
    private float fraction;
    private float radius;

    public ExplosionField(Activity activity) {
        super(activity);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void explode(View view, final Animator.AnimatorListener listener) {
        Rect r = new Rect();
        // Converts the target's visible screen rectangle into overlay coordinates by subtracting
        // the overlay's own screen position.
        view.getGlobalVisibleRect(r);
        int[] own = new int[2];
        getLocationOnScreen(own);
        r.offset(-own[0], -own[1]);
        // The larger side sets the scale, floored at 40 px so tiny views still burst; a 100 by 60
        // view gives size 100 and radius 100/20+2 = 7.
        float size = Math.max(Math.max(r.width(), r.height()), 40);
        radius = size / 20f + 2;
        Random random = new Random();
        for (float[] p : particles) {
            double angle = random.nextDouble() * Math.PI * 2;
            // Speed equals the total travel over the animation, size times 0.5 to 1.5, so 50 to
            // 150 px for size 100.
            float speed = size * (0.5f + random.nextFloat());
            p[0] = r.centerX();
            p[1] = r.centerY();
            p[2] = (float) (Math.cos(angle) * speed);
            p[3] = (float) (Math.sin(angle) * speed);
            p[4] = random.nextInt(COLORS.length);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Detaches the overlay when done; the null check covers a view that was already
                // removed.
                if (getParent() != null) ((ViewGroup) getParent()).removeView(ExplosionField.this);
            }
        });
        if (listener != null) animator.addListener(listener);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (fraction <= 0f) return;
        for (float[] p : particles) {
            paint.setColor(COLORS[(int) p[4]]);
            paint.setAlpha((int) (255 * (1f - fraction)));
            // Position is the start plus velocity times fraction plus a drop of
            // radius*20*fraction², which reaches size+40 at the end (140 px for size 100), while
            // the radius shrinks to half, 7 to 3.5, and alpha fades to 0.
            canvas.drawCircle(p[0] + p[2] * fraction, p[1] + p[3] * fraction + radius * 20 * fraction * fraction,
                    radius * (1f - fraction / 2), paint);
        }
    }
}
