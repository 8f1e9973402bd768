/*
 * Image span that draws its drawable centred on the middle of the text rather than sitting on the
 * baseline.
 */
package com.hc360.ruhexiu.engine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * ImageSpan drawn centred on the middle of the text line instead of on its baseline.
 */
public class MyIm extends ImageSpan {

    public MyIm(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // (descent + ascent) / 2 is the text middle relative to the baseline y, because ascent is
        // negative. Subtracting half the drawable height centres it there. For y=100, ascent −30,
        // descent 8 and height 20: 100 − 11 − 10 = 79.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        // save and restore undo the translate, so later spans draw unshifted.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
