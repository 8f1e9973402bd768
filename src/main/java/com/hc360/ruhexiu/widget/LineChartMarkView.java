/*
 * Shows a marker on an MPAndroidChart line chart, listing the label and truncated y value of up to
 * four data sets at the highlighted x. refreshContent gets the chart the marker belongs to, reads
 * each data set at the index taken from the entry's x, and writes to one text view per set
 * position. getOffset places the marker beside the touched point.
 */
package com.hc360.ruhexiu.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.hc360.ruhexiu.R;

import java.util.List;

public class LineChartMarkView extends MarkerView {
    private IAxisValueFormatter formatter;

    private TextView textSee, textLike, textShare, textMsg;

    public LineChartMarkView(Context context, IAxisValueFormatter formatter) {
        super(context, R.layout.layout_markview);

        this.formatter = formatter;
        // The four rows are looked up once here and then rewritten on every refreshContent.
        textSee = findViewById(R.id.tv_see);
        textLike = findViewById(R.id.tv_like);
        textShare = findViewById(R.id.tv_share);
        textMsg = findViewById(R.id.tv_msg);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Chart chartView = getChartView();
        // For any other chart type the text views keep their previous text, and only the base
        // refresh runs.
        if (chartView instanceof LineChart) {
            LineChart lineChart = (LineChart) chartView;
            List<ILineDataSet> setsAll = lineChart.getLineData().getDataSets();
            for (int i = 0; i < setsAll.size(); i++) {
                LineDataSet lineDataSet = (LineDataSet) setsAll.get(i);
                // The value of e.getX() is cast to int and used as the same index into every set, so
                // each set needs an element at that index. y is shown truncated, e.g. 12.9 as
                // "12".
                float y = lineDataSet.getValues().get((int) e.getX()).getY();
                // Set position decides the row: sets 0 to 3 fill see, like, share and msg in that
                // order. Any further sets are read but not shown.
                if (i == 0) {
                    textSee.setText(lineDataSet.getLabel() + "  " + (int) y);
                }
                if (i == 1) {
                    textLike.setText(lineDataSet.getLabel() + "  " + (int) y);
                }
                if (i == 2) {
                    textShare.setText(lineDataSet.getLabel() + "  " + (int) y);
                }
                if (i == 3) {
                    textMsg.setText(lineDataSet.getLabel() + "  " + (int) y);
                }
            }
        }

        // Runs after the text is updated so that MarkerView measures and lays out the view with
        // the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker 20 px right and up by half its height, centring it vertically on the
        // point. For example, height 81 gives (20, -40) after integer division.
        return new MPPointF(20, -(getHeight() / 2));
    }
}
