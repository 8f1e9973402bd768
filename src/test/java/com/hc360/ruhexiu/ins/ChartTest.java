/*
 * Checks the data page of one instruction (DataActivity) and the records page (RecordActivity):
 * their counters, ranking text, ranked list, the line chart for day, week and month, and the chart
 * marker. Each test creates a new user and instructions through InsTests, adds visits or messages
 * on the backend, opens the page, and waits until the chart holds four lines. lines turns the
 * chart's data into label-plus-values strings so a whole chart compares as text. dates asks the
 * backend for the same period's dateList, which is used to check the last x-axis label. drawn and
 * InsTests.count are the readiness checks the waits rely on.
 */
package com.hc360.ruhexiu.ins;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.Ui;
import com.hc360.ruhexiu.view.ContainerActivity;
import com.hc360.ruhexiu.view.home.HomeActivity;
import com.hc360.ruhexiu.view.instruction.DataActivity;
import com.hc360.ruhexiu.view.instruction.RecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4 the data page of one instruction and J17 my records: numbers, ranked list, day/week/month charts, marker. */
@RunWith(RobolectricTestRunner.class)
public class ChartTest {

    private static LineChart chart(Activity activity) {
        return activity.findViewById(R.id.chart);
    }

    /** Each line's label and values as the chart holds them. */
    private static List<String> lines(Activity activity) {
        // Each string is the label followed by every y value as an int, e.g. 浏览数 0 0 0 0 0 0 2 for
        // two views on the last of seven points.
        List<String> lines = new ArrayList<>();
        for (ILineDataSet set : chart(activity).getLineData().getDataSets()) {
            StringBuilder values = new StringBuilder(set.getLabel());
            for (int i = 0; i < set.getEntryCount(); i++) {
                // The cast drops the fractional part, so counts print as whole numbers.
                values.append(' ').append((int) set.getEntryForIndex(i).getY());
            }
            lines.add(values.toString());
        }
        return lines;
    }

    private static boolean drawn(Activity activity) {
        // The pages draw four lines; null data or fewer sets means the answer has not arrived or
        // has not been drawn yet.
        return chart(activity).getLineData() != null && chart(activity).getLineData().getDataSets().size() == 4;
    }

    private static String lastLabel(Activity activity) {
        // Index 6 is the seventh and last point, so this is the label under it as the axis
        // formatter renders it.
        return chart(activity).getXAxis().getValueFormatter().getFormattedValue(6, chart(activity).getXAxis());
    }

    private static JsonArray dates(int id, String type, String period) {
        // id, type and state are passed as they are; the tests use type 0, with state 0 for days
        // and 2 for months.
        return InsTests.http("GET", "rest-rp/instruc/getBrokenLine?id=" + id + "&type=" + type + "&state=" + period, null)
                .getAsJsonObject("content").getAsJsonArray("dateList");
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Ui.waitFor(() -> true);
    }

    @Test
    public void dataPageShowsTodayTotalsRankAndDayChartWithMarker() {
        int user = Ui.loggedIn(Ui.newPhone(), "pw123456");
        int ins = InsTests.submit(user, "1", "台灯", "");
        // Two visits and one message on the new instruction give the today numbers checked below.
        InsTests.visit(ins);
        InsTests.visit(ins);
        InsTests.message(ins);
        InsTests.http("GET", "rest-rp/instruc/instrucDate?type=1&id=" + ins, null);
        ContainerActivity detail = InsTests.openDetail(ins, "1");
        // The see-all link on the detail screen starts DataActivity, which Ui.next picks up.
        detail.findViewById(R.id.tv_see_all_info).performClick();
        DataActivity data = Ui.next(detail);
        Ui.waitFor(() -> drawn(data) && InsTests.count(data.findViewById(R.id.rv_num)) == 4);

        assertEquals("台灯", InsTests.text(data, R.id.tv_title));
        // Today's views, messages and shares, joined with spaces.
        assertEquals("2 1 1", InsTests.text(data, R.id.tv_today_see_num) + " " + InsTests.text(data, R.id.tv_today_message_num)
                + " " + InsTests.text(data, R.id.tv_today_share_num));
        assertEquals("2", InsTests.text(data, R.id.tv_today_see_exponent));
        JsonObject stats = InsTests.http("GET", "rest-rp/instruc/getInstrucDataInfo?instrucId=" + ins, null).getAsJsonObject("content");
        // The ranking sentence is checked against the backend's own instrucRank and
        // instrucCompared rather than fixed numbers.
        assertEquals("该说明书浏览量排名第" + stats.get("instrucRank").getAsString() + "名，超过了" + stats.get("instrucCompared").getAsString()
                + "的说明书", InsTests.text(data, R.id.tv_into));
        // Seven points per line with today last: 0 likes, 1 share, 2 views and 1 message.
        String today = "点赞数 0 0 0 0 0 0 0, 分享数 0 0 0 0 0 0 1, 浏览数 0 0 0 0 0 0 2, 留言数 0 0 0 0 0 0 1";
        assertEquals("[" + today + "]", lines(data).toString());
        // With no point above 2, the left axis maximum is still 12.
        assertEquals(12f, chart(data).getAxisLeft().getAxisMaximum(), 0);
        String day = dates(ins, "0", "0").get(6).getAsString();
        // Characters 5–6 and everything from 8 on are joined with a slash, so the label is
        // month/day for a year-month-day date string.
        assertEquals(day.substring(5, 7) + "/" + day.substring(8), lastLabel(data));

        // the marker at today's point shows each line's value
        LineChart chart = chart(data);
        // A touch 80 dp in from the right edge selects the last point; y = 10 is near the top.
        float x = chart.getWidth() - 80 * data.getResources().getDisplayMetrics().density;
        chart.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, 10, 0));
        // One draw onto an off-screen bitmap lets the marker take up the highlighted point's
        // values before its texts are read.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        // The marker set on the chart is read from its mMarker field.
        MarkerView marker = ReflectionHelpers.getField(chart, "mMarker");
        // A sorted set makes the check independent of which text view shows which line.
        TreeSet<String> shown = new TreeSet<>();
        for (int id : new int[]{R.id.tv_see, R.id.tv_like, R.id.tv_share, R.id.tv_msg}) {
            TextView line = marker.findViewById(id);
            shown.add(line.getText().toString());
            // each text in the colour of the line it reports
            for (ILineDataSet set : chart.getLineData().getDataSets()) {
                if (line.getText().toString().startsWith(set.getLabel())) {
                    assertEquals(set.getLabel(), set.getColor(), line.getCurrentTextColor());
                }
            }
        }
        // Each text is the label, two spaces, then the value, listed in string order.
        assertEquals("[分享数  1, 浏览数  2, 点赞数  0, 留言数  1]", shown.toString());
    }

    @Test
    public void weekAndMonthAskedAgainAreThisInstructionsAndDrawn() {
        int user = Ui.loggedIn(Ui.newPhone(), "pw123456");
        // A second instruction with three visits shows that the page counts only its own
        // instruction.
        int ins = InsTests.submit(user, "1", "台灯", ""), other = InsTests.submit(user, "1", "风扇", "");
        InsTests.visit(ins);
        for (int k = 0; k < 3; k++) {
            InsTests.visit(other);
        }
        // the first requests fail: week and month are asked for again when their tab is chosen
        Ui.network(false);
        DataActivity data;
        // finally restores the network even if the start fails, so later steps and tests can reach
        // the backend.
        try {
            data = Ui.start(DataActivity.class, new Intent().putExtra("ins_id", ins).putExtra("ins_title", "台灯"));
        } finally {
            Ui.network(true);
        }
        // With the first requests failed, the chart has no data until a tab asks again.
        assertNull(chart(data).getLineData());

        tap(data, R.id.tv_week);
        Ui.waitFor(() -> drawn(data));
        // Index 2 is the views line, and the single visit falls on the last point of the week
        // chart.
        assertEquals("浏览数 0 0 0 0 0 0 1", lines(data).get(2));
        // Week labels contain a line break, which day labels do not.
        assertTrue(lastLabel(data).contains("\n"));
        // The chosen tab's text takes stvColor and the other tabs take tvNormalColor.
        int selected = data.getResources().getColor(R.color.stvColor), normal = data.getResources().getColor(R.color.tvNormalColor);
        assertEquals(selected, ((TextView) data.findViewById(R.id.tv_week)).getCurrentTextColor());
        assertEquals(normal, ((TextView) data.findViewById(R.id.tv_day)).getCurrentTextColor());

        tap(data, R.id.tv_month);
        Ui.waitFor(() -> drawn(data));
        assertEquals("浏览数 0 0 0 0 0 0 1", lines(data).get(2));
        // Month labels are the backend's date strings, unchanged.
        assertEquals(dates(ins, "0", "2").get(6).getAsString(), lastLabel(data));
        assertEquals(selected, ((TextView) data.findViewById(R.id.tv_month)).getCurrentTextColor());
    }

    @Test
    public void recordsShowMyTotalsChartAndRankedListWhoseRowOpensDetail() {
        int user = Ui.loggedIn(Ui.newPhone(), "pw123456");
        int lamp = InsTests.submit(user, "1", "台灯", ""), fan = InsTests.submit(user, "1", "风扇", "");
        // The state-0 instruction is also submitted, yet the list below holds only the two others.
        InsTests.submit(user, "0", "草稿", "");
        InsTests.visit(lamp);
        for (int k = 0; k < 3; k++) {
            InsTests.visit(fan);
        }
        HomeActivity home = Ui.start(HomeActivity.class, new Intent());
        tap(home, R.id.ll_me);
        tap(home, R.id.rl_data);
        RecordActivity records = Ui.next(home);
        RecyclerView list = records.findViewById(R.id.rv_ins);
        Ui.waitFor(() -> drawn(records) && InsTests.count(list) == 2);

        // 1 + 3 = 4 views in total across both instructions.
        assertEquals("4", InsTests.text(records, R.id.tv_today_see_num));
        // The saving sentence shows the same 4 as the view total.
        assertEquals("说明书已累计为您节省印刷费用 4 元", InsTests.text(records, R.id.tv_into));
        assertEquals("浏览数 0 0 0 0 0 0 4", lines(records).get(2));
        // The list is ranked by views, so the fan with 3 comes first and its rank image is set.
        assertEquals("风扇", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("3", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_see)).getText().toString());
        assertNotNull(((ImageView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_rank)).getDrawable());

        tap(records, R.id.tv_week);
        Ui.waitFor(() -> lastLabel(records).contains("\n"));
        assertEquals("浏览数 0 0 0 0 0 0 4", lines(records).get(2));

        // Row 1 is the lamp; clicking it must start the detail screen with type ins_detail, the
        // lamp's id and state 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(records).getNextStartedActivity();
        assertEquals("ins_detail", open.getStringExtra("type"));
        assertEquals(lamp, open.getIntExtra("ins_id", 0));
        assertEquals("1", open.getStringExtra("ins_state"));
    }
}
