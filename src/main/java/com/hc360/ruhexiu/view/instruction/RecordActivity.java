/*
 * Shows the signed-in user's activity statistics: today's totals with their comparison icons, an
 * earnings line, a list in a RecyclerView, and a line chart with day, week and month tabs.
 * initListener starts three chart requests and onResume requests the records; the presenter
 * answers through showRecord and showRecordChart. Chart results are cached per period in the three
 * ChartInfo fields, so switching tabs redraws from the cache or asks again. renderChart rebuilds
 * the four shared IncomeBean lists through fillDataLists and then turns them into four coloured
 * line data sets on the same chart. The tab indicator's width and offsets come from mViewBg's
 * width, which is only known after the first layout pass.
 */
package com.hc360.ruhexiu.view.instruction;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.adapter.RecordAdapter;
import com.hc360.ruhexiu.api.bean.ChartInfo;
import com.hc360.ruhexiu.api.bean.IncomeBean;
import com.hc360.ruhexiu.api.bean.RecordInfo;
import com.hc360.ruhexiu.callback2.RecordView;
import com.hc360.ruhexiu.contract.CommentContract;
import com.hc360.ruhexiu.engine.Constant;
import com.hc360.ruhexiu.presenter.RecordPresenter;
import com.hc360.ruhexiu.util.DensityUtils;
import com.hc360.ruhexiu.util.TextViewUtils;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.base.BaseActivity;
import com.hc360.ruhexiu.widget.LineChartMarkView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordActivity extends BaseActivity<CommentContract> implements RecordView {

    //标签栏宽度
    private int viewBgWidth;
    /**
     * Cached chart responses for periods "0", "1" and "2", filled by showRecordChart. They stay
     * null until their response arrives; the week and month tab handlers use null as the cue to
     * request again.
     */
    private ChartInfo todayChartInfo;
    private ChartInfo weekChartInfo;
    private ChartInfo monthChartInfo;

    /**
     * Working lists rebuilt by fillDataLists for each render, holding one point per date. The
     * x-axis formatter keeps a reference to one of these lists, so refilling them also changes the
     * axis labels.
     */
    private List<IncomeBean> likeList;
    private List<IncomeBean> shareList;
    private List<IncomeBean> seeList;
    private List<IncomeBean> msgList;

    @BindView(R.id.tv_today_see_num)
    TextView mTvTodaySeeNum;
    @BindView(R.id.tv_today_share_num)
    TextView mTvTodayShareNum;
    @BindView(R.id.tv_today_message_num)
    TextView mTvTodayMessageNum;
    @BindView(R.id.tv_today_see_exponent)
    TextView mTvTodaySeeExponent;
    @BindView(R.id.tv_icon_today_see_exponent)
    TextView mTvIconTodaySeeExponent;
    @BindView(R.id.tv_today_share_exponent)
    TextView mTvTodayShareExponent;
    @BindView(R.id.tv_icon_today_share_exponent)
    TextView mTvIconTodayShareExponent;
    @BindView(R.id.tv_today_message_exponent)
    TextView mTvTodayMessageExponent;
    @BindView(R.id.tv_icon_today_message_exponent)
    TextView mTvIconTodayMessageExponent;
    @BindView(R.id.chart)
    LineChart mChart;
    @BindView(R.id.tv_into)
    TextView mTvInto;
    @BindView(R.id.rv_ins)
    RecyclerView mRvIns;
    @BindView(R.id.ll_toolbar)
    LinearLayout mLlToolbar;
    @BindView(R.id.view_select)
    View mViewSelect;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_week)
    TextView mTvWeek;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.ll_tab)
    LinearLayout mLlTab;
    @BindView(R.id.view_bg)
    View mViewBg;

    @Override
    protected void initView() {
        // The presenter gets this activity as its RecordView, which is how showRecord and
        // showRecordChart are called back.
        mPresenter = new RecordPresenter(this);
    }

    @Override
    protected void initListener() {
        likeList = new ArrayList<>();
        shareList = new ArrayList<>();
        seeList = new ArrayList<>();
        msgList = new ArrayList<>();
        setTitle(getString(R.string.me_info));

        TextViewUtils.applyIconFont(this, mTvIconTodayMessageExponent, mTvIconTodaySeeExponent, mTvIconTodayShareExponent);

        // The three requests differ only in the third argument, which takes the same values "0",
        // "1" and "2" that showRecordChart switches on. The fourth argument is "0" here and "1" in
        // the week and month tab handlers.
        mPresenter.loadChart(MyApp.userId, "1", "0", "0");
        mPresenter.loadChart(MyApp.userId, "1", "1", "0");
        mPresenter.loadChart(MyApp.userId, "1", "2", "0");
        // This runs before layout while viewBgWidth is still 0, but index 0 translates by 0
        // whatever the width, so the indicator is already in the right place.
        selectTab(0);

        mViewBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the width is measured and
                // applied once. Later layout passes do not resize the indicator.
                mViewBg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                viewBgWidth = mViewBg.getWidth();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mViewSelect.getLayoutParams();
                // The indicator covers one of the three tabs. For example, a 900px background
                // gives a 300px indicator, and selectTab then moves it to 0, 300 or 600px.
                layoutParams.width = mViewBg.getWidth() / 3;
                mViewSelect.setLayoutParams(layoutParams);
            }
        });

        initChart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.loadRecords(MyApp.userId);
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.tv_day, R.id.tv_month, R.id.tv_week})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_day:
                selectTab(0);
                // Every tab click first empties the chart, so data from the previous period never
                // stays visible under the new tab.
                clearChart();
                // The day tab never requests again when its cache is null, unlike week and month.
                // clearChart leaves an empty chart until data arrives.
                if (todayChartInfo != null) {
                    mChart.setViewPortOffsets(DensityUtils.dp2px(
                            this, 80), 0, DensityUtils.dp2px(
                            this, 80), DensityUtils.dp2px(this, 190));
                    renderChart(todayChartInfo);
                }
                break;
            case R.id.tv_week:
                selectTab(1);
                clearChart();
                if (weekChartInfo != null) {
                    mChart.setViewPortOffsets(DensityUtils.dp2px(
                            this, 80), 0, DensityUtils.dp2px(
                            this, 80), DensityUtils.dp2px(this, 190));
                    renderChart(weekChartInfo);
                } else {
                    // The fourth argument is "1", so showRecordChart draws the week data as soon
                    // as it arrives instead of only caching it.
                    mPresenter.loadChart(MyApp.userId, "1", "1", "1");
                }
                break;
            case R.id.tv_month:
                selectTab(2);
                clearChart();
                if (monthChartInfo != null) {
                    mChart.setViewPortOffsets(DensityUtils.dp2px(
                            this, 80), 0, DensityUtils.dp2px(
                            this, 80), DensityUtils.dp2px(this, 190));
                    renderChart(monthChartInfo);
                } else {
                    mPresenter.loadChart(MyApp.userId, "1", "2", "1");
                }
                break;
        }
    }

    private void selectTab(final int index) {
        switch (index) {
            case 0:
                // The indicator animates to the chosen third of viewBgWidth, and updateTabColors
                // recolours the labels after a delay.
                ViewCompat.animate(mViewSelect).translationX(0).setDuration(Constant.ANIM_DURATION).start();
                updateTabColors(index);
                break;
            case 1:
                ViewCompat.animate(mViewSelect).translationX(viewBgWidth / 3).setDuration(Constant.ANIM_DURATION).start();
                updateTabColors(index);
                break;
            case 2:
                ViewCompat.animate(mViewSelect).translationX(2 * viewBgWidth / 3).setDuration(Constant.ANIM_DURATION).start();
                updateTabColors(index);
                break;
        }
    }

    private void updateTabColors(final int tabIndex) {
        // The label colours change 250 ms after the click. The Handler is created on the calling
        // UI thread, so the inner runOnUiThread runs at once when the delay ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTvDay.setTextColor(getResources().getColor(tabIndex == 0 ? R.color.stvColor : R.color.tvNormalColor));
                        mTvWeek.setTextColor(getResources().getColor(tabIndex == 1 ? R.color.stvColor : R.color.tvNormalColor));
                        mTvMonth.setTextColor(getResources().getColor(tabIndex == 2 ? R.color.stvColor : R.color.tvNormalColor));
                    }
                });
            }
        }, 250);
    }

    private void clearChart() {
        // clear() drops the old data, and the empty LineData put in afterwards gives a blank chart
        // for the later data to be drawn on.
        mChart.clear();
        mChart.setData(new LineData());
        mChart.invalidate();

    }

    private void renderChart(ChartInfo chartInfo) {
        // An empty dateList leaves the chart blank. Otherwise every one of the four value lists
        // must hold at least dateList.size() items, because fillDataLists reads them by the same
        // index.
        if (chartInfo.content.dateList.size() > 0) {
            // The returned maximum is at least 10. Scaling it by 1.2 and truncating leaves
            // headroom above the highest line: 10 gives 12, and 47 gives 56.
            int maxValue = fillDataLists(chartInfo);

            mChart.animateXY(Constant.ANIM_DURATION, Constant.ANIM_DURATION);

            // 轴最大值
            mChart.getAxisLeft().setAxisMaximum((int) (maxValue * 1.2));
            // This must come first, because it sets a new LineData on the chart that the three
            // addLineDataSet calls after it then add to.
            createLineDataSet(likeList, getString(R.string.data_like_num), getResources().getColor(R.color.chartLikeColor));
            addLineDataSet(shareList, getString(R.string.data_share_num), getResources().getColor(R.color.chartShareColor));
            addLineDataSet(seeList, getString(R.string.data_see_num), getResources().getColor(R.color.chartSeeColor));
            addLineDataSet(msgList, getString(R.string.data_msg_num), getResources().getColor(R.color.chartMsgColor));
        }
    }

    private void setExponentIcon(TextView textView, String[] info) {
        // The first "_"-separated part picks the icon. The tests run in the order "0", "1", "2"
        // and use contains, so a first part such as "10" matches "0" and shows the down icon. If
        // no digit matches, the old icon stays.
        if (info.length > 1) {
            if (info[0].contains("0")) {
                textView.setText(getString(R.string.icon_data_down));
            } else if (info[0].contains("1")) {
                textView.setText(getString(R.string.icon_data_up));
            } else if (info[0].contains("2")) {
                textView.setText(getString(R.string.icon_data_on));
            }
        }
    }

    @Override
    public void showRecord(RecordInfo recordInfo) {
        // Concatenating with "" turns the counts into text, so setText takes a String and not an
        // int that would be read as a resource ID.
        mTvTodaySeeNum.setText(recordInfo.content.toDayPvCnt + "");
        mTvTodayMessageNum.setText(recordInfo.content.toDayMsgCnt + "");
        mTvTodayShareNum.setText(recordInfo.content.toDayShareCnt + "");

        String toDayPvCntCompared = recordInfo.content.toDayPvCntCompared;
        setExponentIcon(mTvIconTodaySeeExponent, toDayPvCntCompared.split("_"));
        // The part after the first "_" of the compared string is shown as the figure beside the
        // icon.
        mTvTodaySeeExponent.setText(toDayPvCntCompared.split("_")[1]);

        String toDayMsgCntCompared = recordInfo.content.toDayMsgCntCompared;
        setExponentIcon(mTvIconTodayMessageExponent, toDayMsgCntCompared.split("_"));
        mTvTodayMessageExponent.setText(toDayMsgCntCompared.split("_")[1]);

        String toDayShareCntCompared = recordInfo.content.toDayShareCntCompared;
        setExponentIcon(mTvIconTodayShareExponent, toDayShareCntCompared.split("_"));
        mTvTodayShareExponent.setText(toDayShareCntCompared.split("_")[1]);

        String sLeft = getString(R.string.record_into_left);
        String sMid = sLeft + recordInfo.content.money;
        String sRight = sMid + getString(R.string.record_into_right);
        SpannableString spannableString = new SpannableString(sRight);
        // Only the money part is coloured. For example, with a two-character left text and money
        // 5, the span covers index 2 up to 3.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mainColor)), sLeft.length(), sMid.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvInto.setText(spannableString);

        // A new layout manager and adapter are built on every showRecord, and onResume requests
        // the records each time the screen returns.
        mRvIns.setLayoutManager(new LinearLayoutManager(this));
        RecordAdapter recordAdapter = new RecordAdapter(R.layout.rv_record, recordInfo.content.instrucList);
        mRvIns.setAdapter(recordAdapter);

    }

    @Override
    public void showRecordChart(ChartInfo chartInfo, String period, String drawNow) {

        switch (period) {
            case "0":
                todayChartInfo = chartInfo;
                // Today's data is always cached and drawn when it arrives, with no drawNow check.
                // The viewport offsets are set again before each render.
                mChart.setViewPortOffsets(DensityUtils.dp2px(
                        this, 80), 0, DensityUtils.dp2px(
                        this, 80), DensityUtils.dp2px(this, 190));
                renderChart(todayChartInfo);
                break;
            case "1":
                weekChartInfo = chartInfo;
                // Week and month results are cached every time but drawn only when drawNow is "1",
                // so an upfront fetch does not replace the tab on screen.
                if (drawNow.equals("1")) {
                    clearChart();
                    mChart.setViewPortOffsets(DensityUtils.dp2px(
                            this, 80), 0, DensityUtils.dp2px(
                            this, 80), DensityUtils.dp2px(this, 190));
                    renderChart(weekChartInfo);
                }
                break;
            case "2":
                monthChartInfo = chartInfo;
                if (drawNow.equals("1")) {
                    clearChart();
                    mChart.setViewPortOffsets(DensityUtils.dp2px(
                            this, 80), 0, DensityUtils.dp2px(
                            this, 80), DensityUtils.dp2px(this, 190));
                    renderChart(monthChartInfo);
                }
                break;
        }
    }

    private int fillDataLists(ChartInfo chartInfo) {
        likeList.clear();
        shareList.clear();
        seeList.clear();
        msgList.clear();
        // Starting at 10 sets a floor, so a period whose values are all small still gets an axis
        // of at least 12.
        int maxValue = 10;

        // Collections.max needs a non-empty list, so each of the four value lists must hold at
        // least one element.
        if (Collections.max(chartInfo.content.likelist) > maxValue) {
            maxValue = Collections.max(chartInfo.content.likelist);
        }
        if (Collections.max(chartInfo.content.sharelist) > maxValue) {
            maxValue = Collections.max(chartInfo.content.sharelist);
        }
        if (Collections.max(chartInfo.content.pvlist) > maxValue) {
            maxValue = Collections.max(chartInfo.content.pvlist);
        }
        if (Collections.max(chartInfo.content.msglist) > maxValue) {
            maxValue = Collections.max(chartInfo.content.msglist);
        }

        // All four lists get the same date at each index, so the four lines share x positions 0 to
        // n-1.
        for (int i = 0; i < chartInfo.content.dateList.size(); i++) {
            String tradeDate = chartInfo.content.dateList.get(i);
            int like = chartInfo.content.likelist.get(i);
            int share = chartInfo.content.sharelist.get(i);
            int see = chartInfo.content.pvlist.get(i);
            int msg = chartInfo.content.msglist.get(i);
            likeList.add(new IncomeBean(tradeDate, like));
            shareList.add(new IncomeBean(tradeDate, share));
            seeList.add(new IncomeBean(tradeDate, see));
            msgList.add(new IncomeBean(tradeDate, msg));
        }

        return maxValue;
    }


    private void initChart() {

        mChart.setDrawGridBackground(false);

        // 不显示右下角的文字
        mChart.getDescription().setEnabled(false);

        // 触摸
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(true);

        mChart.setDrawBorders(false);
        mChart.setViewPortOffsets(DensityUtils.dp2px(
                this, 80), 0, DensityUtils.dp2px(
                this, 80), DensityUtils.dp2px(this, 190));

        // 隐藏左右轴
        mChart.getAxisLeft().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);

        //x轴
        mChart.getXAxis().setDrawGridLines(true);
        mChart.getXAxis().setDrawLabels(true);
        mChart.getXAxis().enableGridDashedLine(10, 10, 0);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setTextColor(getResources().getColor(R.color.minorColor));
        mChart.getXAxis().setDrawAxisLine(false);
        mChart.getXAxis().setYOffset(DensityUtils.dp2px(this, 24));

        //显示x轴刻度：5
        mChart.getXAxis().setLabelCount(5);

        mChart.animateXY(Constant.ANIM_DURATION, Constant.ANIM_DURATION);

        // 隐藏底部
        mChart.getLegend().setEnabled(false);

        setupMarkView();

    }

    private void styleLineDataSet(LineDataSet set, int color) {
        set.setColor(color);
        set.setLineWidth(2f);
        set.setDrawCircles(false);
        set.setHighlightEnabled(true);
        set.setDrawHorizontalHighlightIndicator(false);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setHighLightColor(getResources().getColor(R.color.mainColor));
    }

    public LineDataSet createLineDataSet(final List<IncomeBean> dataList, String variableName, int color) {
        List<Entry> entries = new ArrayList<Entry>();
        for (int i = 0; i < dataList.size(); i++) {
            IncomeBean incomeJsonBean = dataList.get(i);
            // The x value is the list index, not a date. The axis formatter turns that index back
            // into the date label.
            entries.add(new Entry(i, incomeJsonBean.value));
        }

        LineDataSet dataSet = new LineDataSet(entries, variableName);
        styleLineDataSet(dataSet, color);

        LineData lineData = new LineData(dataSet);
        setXAxisFormatter(dataList);
        // Replacing the chart's data here is what lets addLineDataSet read it back with
        // getLineData.
        mChart.setData(lineData);

        return dataSet;
    }

    private void setXAxisFormatter(final List<IncomeBean> dataList) {
        mChart.getXAxis().setGranularity(1f);
        mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int position = (int) value;
                // A whole-number x is turned into a list index. The modulo wraps any index past
                // the end back into the list instead of running past it.
                String tradeDate = dataList.get(position % dataList.size()).tradeDate;
                // A value made of two dates joined by "&&" becomes a two-line label. For example,
                // "Y-M-D && Y-M-D" loses its spaces, turns "&&" into "-", splits into six parts
                // and yields "M/D", a line break, then "M/D". Fewer than six parts shows the raw
                // text.
                if (tradeDate.contains("&&")) {
                    String[] arr = tradeDate.replace(" ", "").replace("&&", "-").split("-");
                    return arr.length > 5 ? arr[1] + "/" + arr[2] + "\n" + arr[4] + "/" + arr[5] : tradeDate;
                } else {
                    String[] arr = tradeDate.split("-");
                    // A single "Y-M-D" value becomes "M/D". A value with no more than two parts is
                    // shown unchanged.
                    return arr.length > 2 ? arr[1] + "/" + arr[2] : tradeDate;
                }
            }
        });
    }

    private void addLineDataSet(final List<IncomeBean> dataList, String variableName, int color) {
        List<Entry> entries = new ArrayList<Entry>();
        for (int i = 0; i < dataList.size(); i++) {
            entries.add(new Entry(i, dataList.get(i).value));
        }
        LineDataSet dataSet = new LineDataSet(entries, variableName);
        styleLineDataSet(dataSet, color);
        setXAxisFormatter(dataList);
        // Each call appends to the LineData set by createLineDataSet and redraws. It also puts in
        // a new formatter over its own list, which has the same dates as the others.
        mChart.getLineData().addDataSet(dataSet);
        mChart.invalidate();
    }

    public void setupMarkView() {
        // 设置markview
        LineChartMarkView mv = new LineChartMarkView(this, mChart.getXAxis().getValueFormatter());
        mv.setChartView(mChart);
        mChart.setMarker(mv);
        mChart.invalidate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs right after super.onCreate, and the bound view fields are null until it
        // does.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }
}
