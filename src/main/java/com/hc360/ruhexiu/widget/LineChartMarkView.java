package com.hc360.ruhexiu.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.l;
import com.github.mikephil.charting.e.b.f;
import com.github.mikephil.charting.h.e;
import com.hc360.ruhexiu.R;

import java.util.List;

/**
 * Shows values from up to four line data sets at the highlighted point, one per text view.
 */
public class LineChartMarkView extends MarkerView {
    private d formatter;

    private TextView textSee, textLike, textShare, textMsg;

    public LineChartMarkView(Context context, d formatter) {
        super(context, R.layout.layout_markview);

        this.formatter = formatter;
        textSee = (TextView) findViewById(R.id.tv_see);
        textLike = (TextView) findViewById(R.id.tv_like);
        textShare = (TextView) findViewById(R.id.tv_share);
        textMsg = (TextView) findViewById(R.id.tv_msg);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void a(Entry e, com.github.mikephil.charting.d.d highlight) {
        Chart chartView = getChartView();
        if (chartView instanceof LineChart) {
            LineChart lineChart = (LineChart) chartView;
            // Data sets are matched to text views by position: 0 to tv_see, 1 to tv_like, 2 to
            // tv_share, 3 to tv_msg. Any set beyond the fourth is skipped.
            List<f> setsAll = lineChart.getLineData().i();
            for (int i = 0; i < setsAll.size(); i++) {
                l lineDataSet = (l) setsAll.get(i);
                // The value of e.i() is cast to int and used as the same index into every set, so
                // each set needs an element at that index. y is shown truncated, e.g. 12.9 as
                // "12".
                float y = lineDataSet.v().get((int) e.i()).b();
                if (i == 0) {
                    textSee.setText(lineDataSet.e() + "  " + (int) y);
                }
                if (i == 1) {
                    textLike.setText(lineDataSet.e() + "  " + (int) y);
                }
                if (i == 2) {
                    textShare.setText(lineDataSet.e() + "  " + (int) y);
                }
                if (i == 3) {
                    textMsg.setText(lineDataSet.e() + "  " + (int) y);
                }
            }
        }

        super.a(e, highlight);
    }

    @Override
    public e getOffset() {
        // Height is halved with integer division, so a 75 px marker gives (20, -37).
        return new e(20, -(getHeight() / 2));
    }
}
