/*
 * Binds RecordActivity's view fields to the views in the given source by ID, and gives the day,
 * week and month labels click listeners that forward to onViewClicked. The constructor sets every
 * field, and unbind reverses this by clearing the fields and removing the three listeners. It
 * keeps its own references to the clickable views so they can still be reached after the
 * activity's fields are nulled.
 */
package com.hc360.ruhexiu.view.instruction;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseActivity_ViewBinding;

public class RecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The target is set to null on the first unbind, and the null is how a second unbind is
   * detected.
   */
  private RecordActivity target;

  /**
   * Separate references to the three clickable tab views, used only by unbind to remove their
   * listeners.
   */
  private View tvDayView;

  private View tvWeekView;

  private View tvMonthView;

  @UiThread
  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvTodaySeeNum = Utils.findRequiredViewAsType(source, R.id.tv_today_see_num, "field 'mTvTodaySeeNum'", TextView.class);
    target.mTvTodayShareNum = Utils.findRequiredViewAsType(source, R.id.tv_today_share_num, "field 'mTvTodayShareNum'", TextView.class);
    target.mTvTodayMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_today_message_num, "field 'mTvTodayMessageNum'", TextView.class);
    target.mTvTodaySeeExponent = Utils.findRequiredViewAsType(source, R.id.tv_today_see_exponent, "field 'mTvTodaySeeExponent'", TextView.class);
    target.mTvIconTodaySeeExponent = Utils.findRequiredViewAsType(source, R.id.tv_icon_today_see_exponent, "field 'mTvIconTodaySeeExponent'", TextView.class);
    target.mTvTodayShareExponent = Utils.findRequiredViewAsType(source, R.id.tv_today_share_exponent, "field 'mTvTodayShareExponent'", TextView.class);
    target.mTvIconTodayShareExponent = Utils.findRequiredViewAsType(source, R.id.tv_icon_today_share_exponent, "field 'mTvIconTodayShareExponent'", TextView.class);
    target.mTvTodayMessageExponent = Utils.findRequiredViewAsType(source, R.id.tv_today_message_exponent, "field 'mTvTodayMessageExponent'", TextView.class);
    target.mTvIconTodayMessageExponent = Utils.findRequiredViewAsType(source, R.id.tv_icon_today_message_exponent, "field 'mTvIconTodayMessageExponent'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    target.mTvInto = Utils.findRequiredViewAsType(source, R.id.tv_into, "field 'mTvInto'", TextView.class);
    target.mRvIns = Utils.findRequiredViewAsType(source, R.id.rv_ins, "field 'mRvIns'", RecyclerView.class);
    target.mLlToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mLlToolbar'", LinearLayout.class);
    target.mViewSelect = Utils.findRequiredView(source, R.id.view_select, "field 'mViewSelect'");
    // The description names both the field and the method, so if the view is missing the error
    // message says which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'mTvDay' and method 'onViewClicked'");
    target.mTvDay = Utils.castView(view, R.id.tv_day, "field 'mTvDay'", TextView.class);
    tvDayView = view;
    // The debouncing listener drops clicks that arrive in quick succession, and each click that
    // passes goes to onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'mTvWeek' and method 'onViewClicked'");
    target.mTvWeek = Utils.castView(view, R.id.tv_week, "field 'mTvWeek'", TextView.class);
    tvWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'mTvMonth' and method 'onViewClicked'");
    target.mTvMonth = Utils.castView(view, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
    target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
  }

  @Override
  public void unbind() {
    RecordActivity target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTodaySeeNum = null;
    target.mTvTodayShareNum = null;
    target.mTvTodayMessageNum = null;
    target.mTvTodaySeeExponent = null;
    target.mTvIconTodaySeeExponent = null;
    target.mTvTodayShareExponent = null;
    target.mTvIconTodayShareExponent = null;
    target.mTvTodayMessageExponent = null;
    target.mTvIconTodayMessageExponent = null;
    target.mChart = null;
    target.mTvInto = null;
    target.mRvIns = null;
    target.mLlToolbar = null;
    target.mViewSelect = null;
    target.mTvDay = null;
    target.mTvWeek = null;
    target.mTvMonth = null;
    target.mLlTab = null;
    target.mViewBg = null;

    // The listeners are removed through the stored views because the activity's own fields were
    // already nulled above.
    tvDayView.setOnClickListener(null);
    tvDayView = null;
    tvWeekView.setOnClickListener(null);
    tvWeekView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;

    super.unbind();
  }
}
