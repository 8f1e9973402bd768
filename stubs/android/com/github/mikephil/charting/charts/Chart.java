package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;

/**
 * Stand-in for MPAndroidChart's Chart (library not served): the parts every chart has (description, legend,
 * x axis, marker, touch switch) and the grow-in animation, whose phases the drawing scales by.
 */
public abstract class Chart extends View {
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected MarkerView mMarker;
    protected boolean mTouchEnabled = true;
    protected float mPhaseX = 1f, mPhaseY = 1f;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** Grows the lines in from the left over durationMillisX and up from the bottom over durationMillisY. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        ValueAnimator animatorX = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillisX);
        animatorX.addUpdateListener(animation -> {
            mPhaseX = (float) animation.getAnimatedValue();
            invalidate();
        });
        ValueAnimator animatorY = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillisY);
        animatorY.addUpdateListener(animation -> {
            mPhaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        animatorX.start();
        animatorY.start();
    }

    /** Drops the chart's data, so nothing is drawn until new data is set. */
    public abstract void clear();
}
