package com.github.mikephil.charting.h;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.e.b.k;

/**
 * Transformer class that contains all matrices and is responsible for
 * transforming values into pixels on the screen and backwards.
 * 包含所有矩阵并负责将值转换到屏幕以及反向的转换类
 */
public class g {

    /**
     * matrix to map the values to the screen pixels
     */
    protected Matrix a = new Matrix();

    /**
     * matrix for handling the different offsets of the chart
     * 矩阵对图表的不同偏移进行处理
     */
    protected Matrix b = new Matrix();

    /**
     * Output buffers reused across calls, one per data set kind; each is reallocated only when the
     * required length changes.
     */
    protected float[] d_3 = new float[1];

    protected float[] e = new float[1];

    protected float[] f = new float[1];

    /**
     * 蜡烛图需要的
     */
    protected float[] g = new float[1];

    /**
     * 反向转换时使用的临时矩阵
     */
    protected Matrix h = new Matrix();

    /**
     * buffer for performance
     */
    float[] i = new float[2];

    /**
     * Scratch matrix returned by a(); every call overwrites it, so a caller that keeps it must
     * copy it.
     */
    private Matrix j = new Matrix();
    private Matrix k = new Matrix();

    protected j c;

    public g(j viewPortHandler) {
        this.c = viewPortHandler;
    }

    /**
     * Prepares the matrix that contains all offsets
     * 准备包含所有偏移量的矩阵
     */
    public void a(boolean inverted) {

        // Reset first so that repeated calls do not stack translations.
        b.reset();

        if (!inverted)
            b.postTranslate(c.a(), c.m() - c.d());
        else {
            // Translate, then flip y, so y' = c.c() - y: a value at y = 0 lands at c.c(), and
            // larger y moves up.
            b.setTranslate(c.a(), -c.c());
            b.postScale(1.0f, -1.0f);
        }
    }

    /**
     * Prepares the matrix that transforms values to pixels. Calculates the
     * scale factors from the bounds relative to the view port.
     */
    public void a(float drawEntityXOffset, float xRelativeToYValue, float yRelativeToXValue, float drawEntityYOffset) {

        // Example: c.i() = 300 over a span of 10 gives 30 pixels per unit.
        float scaleX = (c.i() / xRelativeToYValue);
        float scaleY = (c.j() / yRelativeToXValue);

        // A zero span makes the division infinite; a zero scale collapses every point instead of
        // sending it to infinity.
        if (Float.isInfinite(scaleX)) scaleX = 0;
        if (Float.isInfinite(scaleY)) scaleY = 0;

        a.reset();

        // Translation comes before scaling, so the offsets are in value units and
        // (drawEntityXOffset, drawEntityYOffset) maps to the origin.
        a.postTranslate(-drawEntityXOffset, -drawEntityYOffset);
        // y 轴反转缩放，使数值向上增长
        a.postScale(scaleX, -scaleY);
    }

    /**
     * Transforms an List of Entry into a float array containing the x and y
     * values transformed with all matrices for the phaseY.
     */
    public float[] a(k dataSet, float phaseX, float phaseY, int min, int max) {

        // The int cast truncates before doubling: max 10, min 0 and phaseX 0.5 give 6 points,
        // which is 12 floats. A max below min gives a negative length and throws.
        final int range = (int) ((max - min) * phaseX + 1) * 2;

        // The returned array is this buffer, so the next call for the same data set kind
        // overwrites it.
        if(d_3.length != range)
        	d_3 = new float[range];

        final float[] pts = d_3;

        for (int j =  0; j < range; j += 2) {

        	Entry entry = dataSet.e(j / 2 + min);

        	// Missing entries become (0, 0) and are still mapped, so they land where the value
        	// origin maps instead of being skipped.
        	if(entry != null) {
        		pts[j] = entry.i();
	            pts[j + 1] = entry.b() * phaseY;
        	} else {
        		pts[j] = 0;
	            pts[j + 1] = 0;
        	}

        }

        a().mapPoints(pts);

        return pts;
    }

    /**
     * Transforms an List of Entry into a float array containing the x and y
     * values transformed with all matrices for the phaseY.
     */
    public float[] a(com.github.mikephil.charting.e.b.c_2 dataSet, float phaseY, int min, int max) {

    	// There is no x phase here, so every index from min to max inclusive is mapped: 0..4 gives
    	// 10 floats.
    	final int range = (max - min + 1) * 2;

        if(e.length != range)
        	e = new float[range];

        final float[] pts = e;

        for (int j = 0; j < range; j += 2) {

        	Entry entry = dataSet.e(j / 2 + min);

        	if(entry != null) {
        		pts[j] = entry.i();
        		pts[j + 1] = entry.b() * phaseY;
        	}
        	else {
        		pts[j] = 0;
        		pts[j + 1] = 0;
        	}
        }

        a().mapPoints(pts);

        return pts;
    }

    /**
     * Transforms an List of Entry into a float array containing the x and y
     * values transformed with all matrices for the phaseY.
     */
    public float[] a(com.github.mikephil.charting.e.b.f dataSet, float phaseX, float phaseY, int min, int max) {

    	// For non-negative phaseX * (max - min), this gives the same count as the first overload.
    	final int range = ((int) (phaseX * (max - min)) + 1) * 2;

    	if(f.length != range)
        	f = new float[range];

        final float[] pts = f;

        for (int j = 0; j < range; j += 2) {

        	Entry entry = dataSet.e(j / 2 + min);

        	if(entry != null) {
        		pts[j] = entry.i();
        		pts[j + 1] = entry.b() * phaseY;
        	}
        	else {
        		pts[j] = 0;
        		pts[j + 1] = 0;
        	}

        }

        a().mapPoints(pts);

        return pts;
    }

    /**
     * Transforms an List of Entry into a float array containing the x and y
     * values transformed with all matrices for the phaseY.
     */
    public float[] a(com.github.mikephil.charting.e.b.d dataSet, float phaseX, float phaseY, int min, int max) {

    	final int range = (int) ((max - min) * phaseX + 1) * 2;

        if(g.length != range)
        	g = new float[range];

        final float[] pts = g;

        for (int j = 0; j < range; j += 2) {

        	CandleEntry entry = dataSet.e(j / 2 + min);

        	if(entry != null) {
        		pts[j] = entry.i();
        		// Candles take y from entry.a(), not from b() as the other overloads do.
        		pts[j + 1] = entry.a() * phaseY;
        	}
        	else {
        		pts[j] = 0;
        		pts[j + 1] = 0;
        	}
        }

        a().mapPoints(pts);

        return pts;
    }

    /**
     * transform a path with all the given matrices VISUALLY
     * 可通过给定的矩阵 VISUALLY 转换路径
     */
    public void a(Path path) {

        // Matrix products do not commute, so the order is fixed: value matrix, then c.p(), then
        // the offsets.
        path.transform(a);

        path.transform(c.p());

        path.transform(b);
    }

    /**
     * Transforms multiple Entries into pixel coordinates
     * 转换多个 Entries 为 pixel 坐标
     */
    public void a(float[] pixels) {

        a.mapPoints(pixels);

        c.p().mapPoints(pixels);

        b.mapPoints(pixels);
    }

    /**
     * Transform a rectangle with all matrices VISUALLY
     * 转换矩形 VISUALLY
     */
    public void a(RectF r) {

        a.mapRect(r);

        c.p().mapRect(r);

        b.mapRect(r);
    }

    public void a(RectF r, float phaseY) {

        // phaseY scales the rectangle in value units before any mapping.
        r.top *= phaseY;
        r.bottom *= phaseY;

        a.mapRect(r);

        c.p().mapRect(r);

        b.mapRect(r);
    }

    public void b(RectF r, float phaseX) {

        r.left *= phaseX;
        r.right *= phaseX;

        a.mapRect(r);

        c.p().mapRect(r);

        b.mapRect(r);
    }

    /**
     * Transforms the given array of touch pixels back into values on the chart
     * by applying the inverted matrices in reverse order.
     * 将一组触摸点像素按相反顺序逆变换为图表上的数值
     */
    public void b(float[] pixels) {

        // There is one scratch matrix per instance, so calls on the same transformer must not
        // overlap.
        Matrix tmp = h;
        tmp.reset();

        // The forward steps are undone in reverse order: offsets first, value matrix last.
        b.invert(tmp);
        tmp.mapPoints(pixels);

        c.p().invert(tmp);
        tmp.mapPoints(pixels);

        a.invert(tmp);
        tmp.mapPoints(pixels);
    }

    /**
     * Returns a recyclable point instance.
     * returns the x and y values in the chart at the given touch point.
     * This method transforms pixel coordinates to coordinates / values in the chart.
     * 返回某一触摸点在图表上对应的 x 和 y 数值
     */
    public d a(float x, float y) {
        d result = d.a(0,0);
        a(x, y, result);
        return result;
    }

    public void a(float x, float y, d outputPoint) {

        // This uses the shared two-float buffer; the values are copied into outputPoint before
        // returning.
        i[0] = x;
        i[1] = y;

        b(i);

        outputPoint.a = i[0];
        outputPoint.b = i[1];
    }

    /**
     * Returns a recyclable point instance.
     * Transforms the given chart values into pixels.
     */
    public d b(float x, float y) {

        i[0] = x;
        i[1] = y;

        a(i);

        // The values are copied out of the shared buffer, so the next call cannot change this
        // point.
        return d.a(i[0], i[1]);
    }

    /**
     * 组合所有矩阵，得到数值到屏幕像素的变换矩阵
     */
    public Matrix a() {
        // This composes the value matrix, then c.a, then the offsets.
        j.set(a);
        j.postConcat(c.a);
        j.postConcat(b);
        return j;
    }
}
