/*
 * Attaches an EmptyLayout's view fields and click handling to views found inside a source view,
 * and later clears them again. The constructor looks up each required view by resource id and
 * stores it on the target. Clicks on the go-home and retry views are sent to target.onClick
 * through debouncing listeners. Those two views are kept here so unbind can detach the listeners.
 * unbind may run only once: it nulls the target field, and a second call finds it null and throws
 * IllegalStateException.
 */
package com.hc360.ruhexiu.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.hc360.ruhexiu.R;

public class EmptyLayout_ViewBinding implements Unbinder {
  private EmptyLayout target;

  /**
   * Kept only so unbind can remove the click listener, because the target's mTvGoHome field is
   * nulled separately.
   */
  private View goHomeView;

  /**
   * tv_re_try has no field on the target, so this reference is the only handle unbind has for
   * detaching its listener.
   */
  private View reTryView;

  @UiThread
  public EmptyLayout_ViewBinding(final EmptyLayout target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field or method that needs the view, so a failed lookup can report
    // which binding it was for.
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    // One lookup serves both the field cast below and the click listener, so the same view
    // instance gets both.
    view = Utils.findRequiredView(source, R.id.tv_go_home, "field 'mTvGoHome' and method 'onClick'");
    target.mTvGoHome = Utils.castView(view, R.id.tv_go_home, "field 'mTvGoHome'", TextView.class);
    goHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tv_net_error, "field 'mTvEmptyMessage'", TextView.class);
    target.mRlEmptyContainer = Utils.findRequiredView(source, R.id.rl_empty_container, "field 'mRlEmptyContainer'");
    target.mEmptyLoading = Utils.findRequiredViewAsType(source, R.id.empty_loading, "field 'mEmptyLoading'", SpinKitView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_re_try, "method 'onClick'");
    reTryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyLayout target = this.target;
    // Reading target and then clearing it makes a repeated unbind fail at once instead of nulling
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNoData = null;
    target.mTvGoHome = null;
    target.mTvEmptyMessage = null;
    target.mRlEmptyContainer = null;
    target.mEmptyLoading = null;
    target.mEmptyLayout = null;

    // Detaching the listeners stops later clicks from reaching a target whose views have been
    // released.
    goHomeView.setOnClickListener(null);
    goHomeView = null;
    reTryView.setOnClickListener(null);
    reTryView = null;
  }
}
