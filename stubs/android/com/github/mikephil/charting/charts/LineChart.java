/*
 * Draws the line data on its own canvas. On every pass, onDraw recomputes the value ranges from
 * the data, maps values to pixels inside the view-port offsets, and then draws the axes, lines,
 * legend and any highlight. A touch sets the highlight using the same ranges.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Stand-in for MPAndroidChart's LineChart (library not served). It keeps the LineData it is given and draws it
 * plainly inside the view-port offsets: each data set as a straight or cubic line, x-axis grid lines and labels
 * (from the axis formatter), y-axis labels for an enabled left/right axis (0 up to the axis maximum or the largest
 * value), and the legend. A touch (and, when drag is enabled, a drag) highlights the nearest x and draws the
 * marker there. Scale and pinch zoom are kept only: the stand-in does not zoom.
 */
public class LineChart extends Chart {
    private LineData mData;
    private Highlight mHighlight;
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    private boolean mDrawGridBackground = true, mDragEnabled = true, mDrawBorders;
    private float mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom;
    private float mXMin, mXMax, mYMin, mYMax;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDp;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDp = context.getResources().getDisplayMetrics().density;
        mPaint.setTextSize(10 * mDp);
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public LineData getLineData() {
        return mData;
    }

    @Override
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** The stand-in draws at one scale: nothing to turn on or off. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** The stand-in does not zoom. */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** Space in px between the view's edges and the plotting area. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
        invalidate();
    }

    /** Finds the value ranges; false when there is nothing to draw. */
    private boolean computeRange() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        // The y range here starts at 0 or lower, so data between 50 and 80 is drawn up from 0;
        // MPAndroidChart instead sets the axis minimum from the smallest value less a bottom
        // spacing, unless a minimum is given.
        mYMin = 0;
        mYMax = -Float.MAX_VALUE;
        if (mData == null) return false;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
                mYMin = Math.min(mYMin, e.getY());
                mYMax = Math.max(mYMax, e.getY());
            }
        }
        if (mXMin > mXMax) return false;
        // This stub reads only the left axis's custom maximum, and both axes share one range; the
        // library gives each axis its own range from the data sets that depend on it.
        if (mAxisLeft.isAxisMaxCustom()) mYMax = mAxisLeft.getAxisMaximum();
        if (mXMax <= mXMin) mXMax = mXMin + 1;
        if (mYMax <= mYMin) mYMax = mYMin + 1;
        return true;
    }

    private float toPixelX(float x) {
        return mOffsetLeft + (x - mXMin) * (getWidth() - mOffsetLeft - mOffsetRight) / (mXMax - mXMin);
    }

    private float toPixelY(float y, float phase) {
        return getHeight() - mOffsetBottom - (y - mYMin) * phase * (getHeight() - mOffsetTop - mOffsetBottom) / (mYMax - mYMin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = mOffsetLeft, top = mOffsetTop, right = getWidth() - mOffsetRight, bottom = getHeight() - mOffsetBottom;
        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
        if (!computeRange()) return;
        if (mXAxis.isEnabled()) drawXAxis(canvas, top, bottom);
        if (mAxisLeft.isEnabled()) drawYLabels(canvas, mAxisLeft, left - 5 * mDp, Paint.Align.RIGHT);
        if (mAxisRight.isEnabled()) drawYLabels(canvas, mAxisRight, right + 5 * mDp, Paint.Align.LEFT);
        for (ILineDataSet set : mData.getDataSets()) drawLine(canvas, set);
        if (mLegend.isEnabled()) drawLegend(canvas);
        if (mHighlight != null) drawHighlight(canvas, top, bottom);
    }

    private void drawXAxis(Canvas canvas, float top, float bottom) {
        boolean atBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float interval = Math.max(mXAxis.getGranularity(), (float) Math.ceil((mXMax - mXMin) / (mXAxis.getLabelCount() - 1)));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDp);
        mPaint.setColor(Color.GRAY);
        if (mXAxis.isDrawAxisLineEnabled()) canvas.drawLine(mOffsetLeft, atBottom ? bottom : top, getWidth() - mOffsetRight, atBottom ? bottom : top, mPaint);
        for (float x = mXMin; x <= mXMax; x += interval) {
            float px = toPixelX(x);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(Color.GRAY);
                mPaint.setPathEffect(mXAxis.getGridDashPathEffect());
                Path grid = new Path();
                grid.moveTo(px, top);
                grid.lineTo(px, bottom);
                canvas.drawPath(grid, mPaint);
                mPaint.setPathEffect(null);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                String[] lines = label(mXAxis, x).split("\n");
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mXAxis.getTextColor());
                mPaint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < lines.length; i++) {
                    float y = atBottom ? bottom + mXAxis.getYOffset() + mPaint.getTextSize() * (i + 1)
                            : top - mXAxis.getYOffset() - mPaint.getTextSize() * (lines.length - 1 - i);
                    canvas.drawText(lines[i], px, y, mPaint);
                }
            }
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(axis.getTextColor());
        mPaint.setTextAlign(align);
        for (int i = 0; i < axis.getLabelCount(); i++) {
            float value = mYMin + (mYMax - mYMin) * i / (axis.getLabelCount() - 1);
            canvas.drawText(label(axis, value), x, toPixelY(value, 1f), mPaint);
        }
    }

    private static String label(AxisBase axis, float value) {
        if (axis.getValueFormatter() != null) return axis.getValueFormatter().getFormattedValue(value, axis);
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    /** A cubic line bends through each point along the direction from the point before it to the one after. */
    private void drawLine(Canvas canvas, ILineDataSet set) {
        int shown = (int) Math.ceil(set.getEntryCount() * mPhaseX);
        float[] xs = new float[shown], ys = new float[shown];
        Path path = new Path();
        mPaint.setColor(set.getColor());
        for (int i = 0; i < shown; i++) {
            xs[i] = toPixelX(set.getEntryForIndex(i).getX());
            ys[i] = toPixelY(set.getEntryForIndex(i).getY(), mPhaseY);
        }
        for (int i = 0; i < shown; i++) {
            if (i == 0) {
                path.moveTo(xs[i], ys[i]);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                int before = Math.max(0, i - 2), after = Math.min(shown - 1, i + 1);
                path.cubicTo(xs[i - 1] + (xs[i] - xs[before]) * 0.2f, ys[i - 1] + (ys[i] - ys[before]) * 0.2f,
                        xs[i] - (xs[after] - xs[i - 1]) * 0.2f, ys[i] - (ys[after] - ys[i - 1]) * 0.2f, xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(xs[i], ys[i], 4 * mDp, mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(set.getLineWidth() * mDp);
        canvas.drawPath(path, mPaint);
    }

    private void drawLegend(Canvas canvas) {
        float x = mOffsetLeft, y = getHeight() - 5 * mDp, box = mPaint.getTextSize();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (ILineDataSet set : mData.getDataSets()) {
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, y - box, x + box, y, mPaint);
            x += box * 1.5f;
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(String.valueOf(set.getLabel()), x, y, mPaint);
            x += mPaint.measureText(String.valueOf(set.getLabel())) + box;
        }
    }

    private void drawHighlight(Canvas canvas, float top, float bottom) {
        ILineDataSet set = mData.getDataSets().get(mHighlight.getDataSetIndex());
        float px = toPixelX(mHighlight.getX()), py = toPixelY(mHighlight.getY(), mPhaseY);
        if (set.isHighlightEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mDp);
            mPaint.setColor(set.getHighLightColor());
            canvas.drawLine(px, top, px, bottom, mPaint);
            if (set.isHorizontalHighlightIndicatorEnabled()) canvas.drawLine(mOffsetLeft, py, getWidth() - mOffsetRight, py, mPaint);
        }
        if (mMarker != null) {
            mMarker.refreshContent(entryNear(set, mHighlight.getX()), mHighlight);
            mMarker.draw(canvas, px, py);
        }
    }

    private static Entry entryNear(ILineDataSet set, float x) {
        Entry nearest = set.getEntryForIndex(0);
        for (int i = 1; i < set.getEntryCount(); i++) {
            if (Math.abs(set.getEntryForIndex(i).getX() - x) < Math.abs(nearest.getX() - x)) nearest = set.getEntryForIndex(i);
        }
        return nearest;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled) return false;
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE && mDragEnabled) && computeRange()) {
            float x = mXMin + (event.getX() - mOffsetLeft) * (mXMax - mXMin) / (getWidth() - mOffsetLeft - mOffsetRight);
            // This stub highlights only the first data set that has entries; the library picks the
            // entry closest to the touch across all data sets.
            for (int i = 0; i < mData.getDataSets().size(); i++) {
                if (mData.getDataSets().get(i).getEntryCount() > 0) {
                    Entry e = entryNear(mData.getDataSets().get(i), x);
                    mHighlight = new Highlight(e.getX(), e.getY(), i);
                    invalidate();
                    break;
                }
            }
        }
        return true;
    }
}
