/*
 * Connects DataActivity's bound fields to views found by id in the source view, and sends clicks
 * on the day, week and month tabs to onViewClicked. The constructor does every lookup at once.
 * unbind undoes them and may run only once. The three tab views are kept in fields only so that
 * unbind can remove their listeners.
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

public class DataActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  private DataActivity target;

  /**
   * The day, week and month tab views, kept so unbind can detach their click listeners.
   */
  private View viewDay;

  private View viewWeek;

  private View viewMonth;

  @UiThread
  public DataActivity_ViewBinding(final DataActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type. The quoted text is used only for that message.
    target.mLlToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mLlToolbar'", LinearLayout.class);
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
    target.mTvIconCount = Utils.findRequiredViewAsType(source, R.id.tv_icon_count, "field 'mTvIconCount'", TextView.class);
    target.mRvNum = Utils.findRequiredViewAsType(source, R.id.rv_num, "field 'mRvNum'", RecyclerView.class);
    target.mTvInto = Utils.findRequiredViewAsType(source, R.id.tv_into, "field 'mTvInto'", TextView.class);
    target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
    target.mViewSelect = Utils.findRequiredView(source, R.id.view_select, "field 'mViewSelect'");
    // Each tab view is found once, cast into its field, kept for unbind and given a listener. The
    // week and month blocks follow the same steps.
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'mTvDay' and method 'onViewClicked'");
    target.mTvDay = Utils.castView(view, R.id.tv_day, "field 'mTvDay'", TextView.class);
    viewDay = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // one tap cannot call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'mTvWeek' and method 'onViewClicked'");
    target.mTvWeek = Utils.castView(view, R.id.tv_week, "field 'mTvWeek'", TextView.class);
    viewWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'mTvMonth' and method 'onViewClicked'");
    target.mTvMonth = Utils.castView(view, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    viewMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DataActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.mLlToolbar = null;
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
    target.mTvIconCount = null;
    target.mRvNum = null;
    target.mTvInto = null;
    target.mViewBg = null;
    target.mViewSelect = null;
    target.mTvDay = null;
    target.mTvWeek = null;
    target.mTvMonth = null;
    target.mLlTab = null;

    // Removing the listeners cuts the link from the tab views back to the activity.
    viewDay.setOnClickListener(null);
    viewDay = null;
    viewWeek.setOnClickListener(null);
    viewWeek = null;
    viewMonth.setOnClickListener(null);
    viewMonth = null;

    // The base binding clears its own fields last.
    super.unbind();
  }
}
