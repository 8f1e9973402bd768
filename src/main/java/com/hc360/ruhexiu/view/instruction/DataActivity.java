/*
 * Shows the statistics screen for the id passed as the ins_id extra: today's counts with trend
 * arrows, a grid of totals, and a four-line chart that switches between day, week and month
 * periods. initListener asks the presenter for the summary and for all three chart periods.
 * Results come back through showData and showChart, which keep each period's ChartInfo in dayInfo,
 * weekInfo or monthInfo. A tab click moves the indicator, clears the chart and redraws from that
 * cache, or requests the missing period again with drawNow "1". Each draw goes through
 * fillChartData into the four shared IncomeBean lists, then createLineSet for the first line and
 * addLineSet for the other three, and that order is required.
 */
package com.hc360.ruhexiu.view.instruction;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.hc360.ruhexiu.adapter.InsDetailNumAdapter;
import com.hc360.ruhexiu.api.bean.ChartInfo;
import com.hc360.ruhexiu.api.bean.DataInfo;
import com.hc360.ruhexiu.api.bean.IncomeBean;
import com.hc360.ruhexiu.api.bean.InsDetailNumBean;
import com.hc360.ruhexiu.callback2.ChartView;
import com.hc360.ruhexiu.contract.ChartContract;
import com.hc360.ruhexiu.engine.Constant;
import com.hc360.ruhexiu.presenter.ChartRepository;
import com.hc360.ruhexiu.util.DensityUtils;
import com.hc360.ruhexiu.util.TextViewUtils;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.base.BaseActivity;
import com.hc360.ruhexiu.widget.LineChartMarkView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataActivity extends BaseActivity<ChartContract> implements ChartView {

    @BindView(R.id.ll_toolbar)
    LinearLayout mLlToolbar;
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
    @BindView(R.id.tv_icon_count)
    TextView mTvIconCount;
    @BindView(R.id.rv_num)
    RecyclerView mRvNum;
    @BindView(R.id.tv_into)
    TextView mTvInto;
    @BindView(R.id.view_bg)
    View mViewBg;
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
    /**
     * Cached chart results per period, filled by showChart. Each stays null until its response
     * arrives, and onViewClicked checks that to choose between redrawing and reloading.
     */
    private ChartInfo dayInfo;
    private ChartInfo weekInfo;
    private ChartInfo monthInfo;
    /**
     * Width of the tab background in pixels, set once after the first layout pass. Each tab
     * indicator is a third of it.
     */
    private int selectWidth;
    /**
     * Stays -1 when the intent has no ins_id extra, and is passed to the presenter as it is.
     */
    private int insId;

    String[] tabTitles = new String[]{"日", "周", "月"};
    /**
     * Per-line point lists rebuilt by fillChartData on every draw. The x-axis formatter closures
     * hold these same list objects, so the lists are cleared and refilled rather than replaced.
     */
    private List<IncomeBean> likeList;
    private List<IncomeBean> shareList;
    private List<IncomeBean> seeList;
    private List<IncomeBean> msgList;

    @Override
    protected void initView() {
        // initListener calls through mPresenter, so it must already be set when that runs.
        mPresenter = new ChartRepository(this);
    }

    @Override
    protected void initListener() {
        likeList = new ArrayList<>();
        shareList = new ArrayList<>();
        seeList = new ArrayList<>();
        msgList = new ArrayList<>();
        setTitle(getIntent().getStringExtra("ins_title"));
        insId = getIntent().getIntExtra("ins_id", -1);
        TextViewUtils.applyIconFont(this, mTvIconCount, mTvIconTodayMessageExponent, mTvIconTodaySeeExponent, mTvIconTodayShareExponent);
        // Loads today's counts and the totals; the answer arrives in showData.
        mPresenter.loadData(insId);
        // All three periods are requested up front. showChart draws period "0" right away, but for
        // "1" and "2" it only caches unless drawNow is "1".
        mPresenter.loadChart(insId, "0", "0", "0");
        mPresenter.loadChart(insId, "0", "1", "0");
        mPresenter.loadChart(insId, "0", "2", "0");
        // Tab 0 needs no width, because its indicator offset is 0 even while selectWidth is still
        // 0.
        selectTab(0);
        // The background has no width until it is laid out, so the indicator is sized in a global
        // layout callback. The callback removes itself first, so later layouts do not resize the
        // indicator again.
        mViewBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mViewBg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                selectWidth = mViewBg.getWidth();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mViewSelect.getLayoutParams();
                // Example: a 900 px background gives a 300 px indicator, which matches the offsets
                // used in selectTab.
                params.width = mViewBg.getWidth() / 3;
                mViewSelect.setLayoutParams(params);
            }
        });
        initChart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // DataActivity_ViewBinding. The views must exist by now, since the binding throws on any
        // missing required view.
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void showData(DataInfo data) {

        // Adding "" turns each count into a string, so setText shows the number rather than
        // reading the int as a resource id.
        mTvTodaySeeNum.setText(data.content.toDayPvCnt + "");
        mTvTodayMessageNum.setText(data.content.toDayMsgCnt + "");
        mTvTodayShareNum.setText(data.content.toDayShareCnt + "");

        // Each compared string has the form code_text. setExponentIcon picks the arrow from the
        // code, and the text after the underscore is shown. Without an underscore, the [1] index
        // throws.
        String seeExponent = data.content.toDayPvCntCompared;
        setExponentIcon(mTvIconTodaySeeExponent, seeExponent.split("_"));
        mTvTodaySeeExponent.setText(seeExponent.split("_")[1]);

        String msgExponent = data.content.toDayMsgCntCompared;
        setExponentIcon(mTvIconTodayMessageExponent, msgExponent.split("_"));
        mTvTodayMessageExponent.setText(msgExponent.split("_")[1]);

        String shareExponent = data.content.toDayShareCntCompared;
        setExponentIcon(mTvIconTodayShareExponent, shareExponent.split("_"));
        mTvTodayShareExponent.setText(shareExponent.split("_")[1]);

        // instrucRank must parse as an integer. If it is empty, the ranking line is hidden here;
        // if it is not numeric, the catch below hides it.
        String intoExponent = data.content.instrucRank;
        if (TextUtils.isEmpty(intoExponent)) {
            mTvInto.setVisibility(View.GONE);
        } else {
            try {
                int rank = Integer.parseInt(intoExponent);

                String intoCompared = data.content.instrucCompared;

                // The sentence is built as left + rank + middle + compared + right. The two spans
                // color exactly the rank digits and the compared text. Example: rank 12 gives a
                // span from aString.length() to aString.length() + 2.
                String aString = getString(R.string.data_into_left);
                String bString = aString + rank + getString(R.string.data_into_middle);
                String cString = bString + intoCompared + getString(R.string.data_into_right);
                SpannableString spannableString = new SpannableString(cString);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mainColor)),
                        aString.length(), aString.length() + (rank + "").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mainColor)),
                        bString.length(), bString.length() + intoCompared.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvInto.setText(spannableString);
            } catch (Exception e) {
                mTvInto.setVisibility(View.GONE);
            }
        }


        // The four totals fill one row of the four-column grid set up below.
        List<InsDetailNumBean> list = new ArrayList<>();
        list.add(
                new InsDetailNumBean(data.content.pvCnt, getString(R.string.see_num))
        );
        list.add(
                new InsDetailNumBean(data.content.likeCnt, getString(R.string.zan_num))
        );
        list.add(
                new InsDetailNumBean(data.content.shareCnt, getString(R.string.share_num))
        );
        list.add(
                new InsDetailNumBean(data.content.msgCnt, getString(R.string.message_num))
        );

        mRvNum.setLayoutManager(new GridLayoutManager(this, 4));
        mRvNum.setAdapter(new InsDetailNumAdapter(R.layout.rv_data_num, list));
    }

    /**
     * Every tab first moves the indicator and empties the chart, then redraws from the cache. A
     * missing week or month result is requested again with drawNow "1", so showChart draws it when
     * it arrives. A missing day result is not requested again, because showChart always draws
     * period "0".
     */
    @OnClick({R.id.tv_day, R.id.tv_week, R.id.tv_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_day:
                selectTab(0);
                clearChart();
                if (dayInfo != null) {
                    // This call repeats the chart setup from initChart with 80, 0, 80, 190 dp
                    // before every redraw.
                    mChart.setViewPortOffsets(DensityUtils.dp2px(DataActivity.this, 80), 0, DensityUtils.dp2px(DataActivity.this, 80), DensityUtils.dp2px(DataActivity.this, 190));

                    drawChart(dayInfo);
                }
                break;
            case R.id.tv_week:
                selectTab(1);
                clearChart();
                if (weekInfo != null) {
                    mChart.setViewPortOffsets(DensityUtils.dp2px(DataActivity.this, 80), 0, DensityUtils.dp2px(DataActivity.this, 80), DensityUtils.dp2px(DataActivity.this, 190));

                    drawChart(weekInfo);
                } else {
                    mPresenter.loadChart(insId, "0", "1", "1");
                }
                break;
            case R.id.tv_month:
                selectTab(2);
                clearChart();
                if (monthInfo != null) {
                    mChart.setViewPortOffsets(DensityUtils.dp2px(DataActivity.this, 80), 0, DensityUtils.dp2px(DataActivity.this, 80), DensityUtils.dp2px(DataActivity.this, 190));

                    drawChart(monthInfo);
                } else {
                    mPresenter.loadChart(insId, "0", "2", "1");
                }
                break;
        }
    }

    /**
     * Slides the indicator by index thirds of selectWidth. Example: selectWidth 900 gives offsets
     * 0, 300 and 600 for indexes 0, 1 and 2. Any other index does nothing.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0:
                ViewCompat.animate(mViewSelect).translationX(0).setDuration(Constant.ANIM_DURATION).start();
                updateTabColors(index);
                break;
            case 1:
                ViewCompat.animate(mViewSelect).translationX(selectWidth / 3).setDuration(Constant.ANIM_DURATION).start();
                updateTabColors(index);
                break;
            case 2:
                ViewCompat.animate(mViewSelect).translationX(selectWidth * 2 / 3).setDuration(Constant.ANIM_DURATION).start();
                updateTabColors(index);
                break;
        }
    }

    private void updateTabColors(int index) {
        // Text colors change 250 ms after the call, while the indicator is still moving. The
        // selected tab gets stvColor and the others get tvNormalColor.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTvDay.setTextColor(getResources().getColor(index == 0 ? R.color.stvColor : R.color.tvNormalColor));
                        mTvWeek.setTextColor(getResources().getColor(index == 1 ? R.color.stvColor : R.color.tvNormalColor));
                        mTvMonth.setTextColor(getResources().getColor(index == 2 ? R.color.stvColor : R.color.tvNormalColor));
                    }
                });
            }
        }, 250);
    }

    /**
     * clear() removes the data. The empty LineData set next gives the chart a non-null data object
     * until drawChart replaces it.
     */
    private void clearChart() {
        mChart.clear();
        mChart.setData(new LineData());
        mChart.invalidate();
    }

    /**
     * Scales the y range from the largest value, then builds the four lines. createLineSet must
     * come first, because it replaces the chart data that the addLineSet calls append to.
     */
    private void drawChart(ChartInfo chartInfo) {
        int max = fillChartData(chartInfo);

        // Leaves 20% headroom above the highest point. Example: max 25 gives an axis maximum of
        // 30. If every value is at most 10, the maximum is 12, because fillChartData never returns
        // less than 10. The left axis is hidden, but this still sets the vertical scale.
        mChart.getAxisLeft().setAxisMaximum((int) (1.2 * max));

        mChart.animateXY(Constant.ANIM_DURATION, Constant.ANIM_DURATION);

        createLineSet(likeList, getString(R.string.data_like_num), getResources().getColor(R.color.chartLikeColor));

        addLineSet(shareList, getString(R.string.data_share_num), getResources().getColor(R.color.chartShareColor));

        addLineSet(seeList, getString(R.string.data_see_num), getResources().getColor(R.color.chartSeeColor));

        addLineSet(msgList, getString(R.string.data_msg_num), getResources().getColor(R.color.chartMsgColor));

    }

    /**
     * Only the part before the underscore is checked, using contains in the order 0, 1, 2. A code
     * holding both 0 and 1 therefore shows the down icon. Example: "1_5%" splits into [1, 5%] and
     * shows the up icon. A code with none of these digits leaves the icon text unchanged.
     */
    private void setExponentIcon(TextView tvIconExponent, String[] split) {
        if (split.length > 1) {
            if (split[0].contains("0")) {
                tvIconExponent.setText(getString(R.string.icon_data_down));
            } else if (split[0].contains("1")) {
                tvIconExponent.setText(getString(R.string.icon_data_up));
            } else if (split[0].contains("2")) {
                tvIconExponent.setText(getString(R.string.icon_data_on));
            }
        }
    }

    @Override
    public void showChart(ChartInfo data, String period, String drawNow) {
        switch (period) {
            case "0":
                dayInfo = data;
                mChart.setViewPortOffsets(DensityUtils.dp2px(DataActivity.this, 80), 0, DensityUtils.dp2px(DataActivity.this, 80), DensityUtils.dp2px(DataActivity.this, 190));
                drawChart(dayInfo);
                break;
            case "1":
                weekInfo = data;
                if (drawNow.equals("1")) {
                    clearChart();

                    mChart.setViewPortOffsets(DensityUtils.dp2px(DataActivity.this, 80), 0, DensityUtils.dp2px(DataActivity.this, 80), DensityUtils.dp2px(DataActivity.this, 190));

                    drawChart(weekInfo);
                }
                break;
            case "2":
                monthInfo = data;
                if (drawNow.equals("1")) {
                    clearChart();

                    mChart.setViewPortOffsets(DensityUtils.dp2px(DataActivity.this, 80), 0, DensityUtils.dp2px(DataActivity.this, 80), DensityUtils.dp2px(DataActivity.this, 190));

                    drawChart(monthInfo);

                }
                break;

        }
    }

    /**
     * Returns the largest value across all four series, with a floor of 10. Each value list must
     * be non-empty, because Collections.max throws on an empty collection. Each must also have at
     * least as many items as dateList, which sets the number of points.
     */
    private int fillChartData(ChartInfo chartInfo) {
        likeList.clear();
        shareList.clear();
        seeList.clear();
        msgList.clear();
        int max = 10;
        if (Collections.max(chartInfo.content.likelist) > 10) {
            max = Collections.max(chartInfo.content.likelist);
        }
        if (Collections.max(chartInfo.content.sharelist) > max) {
            max = Collections.max(chartInfo.content.sharelist);
        }
        if (Collections.max(chartInfo.content.pvlist) > max) {
            max = Collections.max(chartInfo.content.pvlist);
        }
        if (Collections.max(chartInfo.content.msglist) > max) {
            max = Collections.max(chartInfo.content.msglist);
        }
        // Each index i becomes one point in every one of the four lists, all tagged with the same
        // date, so one set of x labels fits every line.
        for (int i = 0; i < chartInfo.content.dateList.size(); i++) {
            String date = chartInfo.content.dateList.get(i);
            int like = chartInfo.content.likelist.get(i);
            int share = chartInfo.content.sharelist.get(i);
            int see = chartInfo.content.pvlist.get(i);
            int msg = chartInfo.content.msglist.get(i);
            likeList.add(
                    new IncomeBean(date, like)
            );
            shareList.add(
                    new IncomeBean(date, share)
            );
            seeList.add(
                    new IncomeBean(date, see)
            );
            msgList.add(
                    new IncomeBean(date, msg)
            );
        }
        return max;
    }


    private void initChart() {
        // background color
        mChart.setDrawGridBackground(false);

        // disable description text
        mChart.getDescription().setEnabled(false);

        // enable touch gestures
        mChart.setTouchEnabled(true);

        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);
        mChart.setDrawBorders(false);

        mChart.setViewPortOffsets(DensityUtils.dp2px(DataActivity.this, 80), 0, DensityUtils.dp2px(DataActivity.this, 80), DensityUtils.dp2px(DataActivity.this, 190));


        mChart.getAxisLeft().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.getXAxis().setDrawGridLines(true);
        mChart.getXAxis().setDrawLabels(true);
        mChart.getXAxis().enableGridDashedLine(10, 10, 0);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setTextColor(getResources().getColor(R.color.minorColor));
        mChart.getXAxis().setDrawAxisLine(false);
        // Moves the x labels 24 dp further away from the plot area.
        mChart.getXAxis().setYOffset(DensityUtils.dp2px(DataActivity.this, 24));
        // Asks for about five x labels, whatever number of points the period has.
        mChart.getXAxis().setLabelCount(5);

        mChart.animateXY(Constant.ANIM_DURATION, Constant.ANIM_DURATION);

        mChart.getLegend().setEnabled(false);


        // The marker is set up last and takes the x-axis formatter that is current at this moment.
        setMarkerView();


    }


    /**
     * Shared style for all four lines: a smooth cubic curve, no point circles, and only a vertical
     * highlight line when a point is touched.
     */
    private void styleLineSet(LineDataSet set, int color) {
        set.setColor(color);
        set.setLineWidth(2f);
        set.setDrawCircles(false);
        set.setHighlightEnabled(true);
        set.setDrawHorizontalHighlightIndicator(false);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setHighLightColor(getResources().getColor(R.color.mainColor));
    }

    /**
     * Replaces the chart data with a LineData that holds only this set, which drops any earlier
     * lines. This is why drawChart calls it before the three addLineSet calls. The x values are
     * the list indexes 0 to size-1.
     */
    public LineDataSet createLineSet(List<IncomeBean> datas, String lineName, int color) {
        List<Entry> entries = new ArrayList<Entry>();
        for (int i = 0; i < datas.size(); i++) {
            IncomeBean bean = datas.get(i);
            entries.add(new Entry(i, bean.value));
        }
        LineDataSet linedataset = new LineDataSet(entries, lineName);
        styleLineSet(linedataset, color);
        LineData dataSets = new LineData(linedataset);
        setDateAxisFormatter(datas);
        mChart.setData(dataSets);
        return linedataset;
    }

    /**
     * The formatter keeps a reference to the list, so it reads whatever fillChartData last put in
     * it.
     */
    private void setDateAxisFormatter(List<IncomeBean> datas) {
        mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Axis values are cast to an index and wrapped by the list size, so every value
                // maps into the list. An empty list makes the modulo divide by zero.
                String tradeDate = datas.get(((int) value) % datas.size()).tradeDate;

                // Dates joined by && are treated as a range. After && is replaced with a dash, six
                // or more parts give parts 1/2 and 4/5 on two lines. Example:
                // "yyyy-MM-dd&&yyyy-MM-dd" becomes "MM/dd", a newline, then "MM/dd". Fewer parts
                // return the raw string.
                if (tradeDate.contains("&&")) {
                    String[] split = tradeDate.replace("&&", "-").split("-");
                    if (split.length > 5) {
                        return split[1] + "/" + split[2] + "\n" + split[4] + "/" + split[5];
                    } else {
                        return tradeDate;
                    }
                } else {
                    // A single date with three dash parts keeps its last two, so "yyyy-MM-dd"
                    // becomes "MM/dd".
                    String[] split = tradeDate.split("-");
                    if (split.length > 2) {
                        return split[1] + "/" + split[2];
                    } else {
                        return tradeDate;
                    }
                }
            }
        });
    }

    /**
     * Appends one more set to the data and redraws. getLineData must not be null here, so
     * createLineSet or clearChart has to run first.
     */
    private void addLineSet(List<IncomeBean> datas, String lineName, int color) {
        List<Entry> entries = new ArrayList<Entry>();
        for (int i = 0; i < datas.size(); i++) {
            IncomeBean bean = datas.get(i);
            entries.add(new Entry(i, bean.value));
        }
        LineDataSet linedataset = new LineDataSet(entries, lineName);
        styleLineSet(linedataset, color);
        // Sets the formatter again. All four lists carry the same dates, so each call gives the
        // same labels.
        setDateAxisFormatter(datas);
        mChart.getLineData().addDataSet(linedataset);
        mChart.invalidate();
    }

    /**
     * Attaches a LineChartMarkView to the chart and hands it the chart, so touched points show a
     * marker.
     */
    public void setMarkerView() {
        LineChartMarkView mv = new LineChartMarkView(this, mChart.getXAxis().getValueFormatter());
        mv.setChartView(mChart);
        mChart.setMarker(mv);
        mChart.invalidate();
    }

}
