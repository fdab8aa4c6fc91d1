// Replacement for Leonids (not served by any registry): one-shot burst of particles (copies of a drawable) from the centre of a view, drawn on an overlay in the activity's content view; each flies with a random speed/angle, rotates, accelerates and fades out over its time to live.
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * Only the oneShot burst is built here, and its particles always fade to transparent over their
 * time to live, whereas in Leonids a burst keeps full opacity unless setFadeOut is called.
 */
public class ParticleSystem {
    private final Activity activity;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final Random random = new Random();
    private float speedMin, speedMax, rotationSpeed, acceleration;
    private int angleMin, angleMax, accelerationAngle;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawable = ContextCompat.getDrawable(activity, drawableRedId);
        this.timeToLive = timeToLive;
    }

    /** Speeds in dp per millisecond, angles in degrees (0 = right, 90 = down). */
    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        angleMin = minAngle;
        angleMax = maxAngle;
        return this;
    }

    /** Degrees per second. */
    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    /** dp per millisecond squared, in the direction of angle. */
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        accelerationAngle = angle;
        return this;
    }

    public void oneShot(View emitter, int numParticles) {
        int n = Math.min(numParticles, maxParticles);
        final ViewGroup parent = activity.findViewById(android.R.id.content);
        int[] p = new int[2], e = new int[2];
        parent.getLocationInWindow(p);
        emitter.getLocationInWindow(e);
        float density = activity.getResources().getDisplayMetrics().density;
        float x0 = e[0] - p[0] + emitter.getWidth() / 2f, y0 = e[1] - p[1] + emitter.getHeight() / 2f;
        float[] vx = new float[n], vy = new float[n], rot = new float[n];
        for (int i = 0; i < n; i++) {
            double speed = (speedMin + random.nextFloat() * (speedMax - speedMin)) * density;
            double angle = Math.toRadians(angleMin + random.nextInt(Math.max(1, angleMax - angleMin + 1)));
            vx[i] = (float) (speed * Math.cos(angle));
            vy[i] = (float) (speed * Math.sin(angle));
            // Each particle starts at a random rotation between 0 and 360 degrees, whereas Leonids
            // starts particles at 0 degrees unless an initial rotation range is set.
            rot[i] = random.nextFloat() * 360;
        }
        float ax = (float) (acceleration * density * Math.cos(Math.toRadians(accelerationAngle)));
        float ay = (float) (acceleration * density * Math.sin(Math.toRadians(accelerationAngle)));
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 20, h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 20;
        drawable.setBounds(-w / 2, -h / 2, w / 2, h / 2);
        final long[] elapsed = {0};
        final View overlay = new View(activity) {
            @Override
            protected void onDraw(Canvas canvas) {
                float t = elapsed[0];
                drawable.setAlpha((int) (255 * (1 - t / timeToLive)));
                for (int i = 0; i < vx.length; i++) {
                    canvas.save();
                    canvas.translate(x0 + vx[i] * t + ax * t * t / 2, y0 + vy[i] * t + ay * t * t / 2);
                    canvas.rotate(rot[i] + rotationSpeed * t / 1000);
                    drawable.draw(canvas);
                    canvas.restore();
                }
            }
        };
        parent.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ValueAnimator animator = ValueAnimator.ofInt(0, (int) timeToLive);
        animator.setDuration(timeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            elapsed[0] = (int) a.getAnimatedValue();
            overlay.invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(overlay);
            }
        });
        animator.start();
    }
}
