/*
 * Draws rings that grow outward from the centre of the view and fade as they go. start() runs the
 * creator runnable, which records a start time, redraws and reposts itself every SPEED ms while
 * running is set. onDraw turns each start time into a fraction of DURATION, draws that ring, drops
 * the finished ones and asks for another frame while any remain. stop() only halts new rings, so
 * the drawing ends by itself once the last ring has finished. Style, colour, radius and
 * interpolator are read at each draw, so changing them alters rings already under way.
 */
package com.hc360.ruhexiu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 水波纹: circles start at the initial radius every SPEED ms, grow to the edge of the view over
 * DURATION ms and fade out on the way.
 */
public class WaveView extends View {
    private static final long DURATION = 2000;
    private static final long SPEED = 500;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Start times in milliseconds, oldest first: creator appends one and onDraw removes each once
     * its ring has lasted DURATION.
     */
    private final List<Long> startTimes = new ArrayList<>();
    private float initialRadius;
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * Keeps start() from launching a second chain of creator posts; stop() clears it so a creator
     * run already queued does not repost itself.
     */
    private boolean running;

    private final Runnable creator = new Runnable() {
        @Override
        public void run() {
            if (running) {
                startTimes.add(System.currentTimeMillis());
                invalidate();
                // With SPEED 500 and DURATION 2000, a ring lives for four creation periods, so
                // about four rings show at once.
                postDelayed(creator, SPEED);
            }
        }
    };

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setInitialRadius(float radius) {
        initialRadius = radius;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        if (!running) {
            running = true;
            // Runs at once rather than posting, so the first ring appears without waiting SPEED
            // ms.
            creator.run();
        }
    }

    /**
     * No new circles start; those under way finish growing.
     */
    public void stop() {
        running = false;
        removeCallbacks(creator);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the shorter side, so the largest ring still fits: a 200 by 300 view gives 100.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long now = System.currentTimeMillis();
        int color = paint.getColor();
        Iterator<Long> iterator = startTimes.iterator();
        while (iterator.hasNext()) {
            // A ring started 500 ms ago gives 500 / 2000 = 0.25.
            float fraction = (now - iterator.next()) / (float) DURATION;
            if (fraction >= 1f) {
                iterator.remove();
                continue;
            }
            float value = interpolator.getInterpolation(fraction);
            // setAlpha overwrites the alpha of the paint's colour, which is why the colour is
            // saved first and restored after the loop; with the linear interpolator, a value of
            // 0.25 gives alpha 191, and with an initial radius of 20 and a maximum of 100 it gives
            // a radius of 20 + 80 * 0.25 = 40.
            paint.setAlpha((int) (255 * (1f - value)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, initialRadius + (maxRadius - initialRadius) * value, paint);
        }
        paint.setColor(color);
        if (!startTimes.isEmpty()) {
            // Redraws about every 16 ms while rings remain; once the list is empty, only creator's
            // invalidate starts the frames again.
            postInvalidateDelayed(16);
        }
    }
}
