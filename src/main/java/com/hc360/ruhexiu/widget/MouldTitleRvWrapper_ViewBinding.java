/*
 * Binds the list, the add and change labels and containers, and the footer of a
 * MouldTitleRvWrapper, and sends clicks on the two containers to its onViewClicked. Unlike the pop
 * bindings, it implements Unbinder directly and has no base binding to call. unbind nulls every
 * bound field on the wrapper and removes both click listeners. A second call to unbind throws.
 */
package com.hc360.ruhexiu.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;

public class MouldTitleRvWrapper_ViewBinding implements Unbinder {
  private MouldTitleRvWrapper target;

  /**
   * Kept so unbind can detach the listener after the wrapper's mLlAdd is nulled.
   */
  private View viewAdd;

  private View viewChange;

  @UiThread
  public MouldTitleRvWrapper_ViewBinding(final MouldTitleRvWrapper target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order; the first missing or wrongly typed view throws
    // IllegalStateException and leaves the later fields unset.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTvIconAdd = Utils.findRequiredViewAsType(source, R.id.tv_icon_add, "field 'mTvIconAdd'", TextView.class);
    target.mTvAddTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_title, "field 'mTvAddTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'onViewClicked'");
    target.mLlAdd = Utils.castView(view, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
    viewAdd = view;
    // Debounced: a click arriving before the previous click's re-enable has run on the main thread
    // is dropped, so a double tap opens one pop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvIconChange = Utils.findRequiredViewAsType(source, R.id.tv_icon_change, "field 'mTvIconChange'", TextView.class);
    target.mTvChangeTitle = Utils.findRequiredViewAsType(source, R.id.tv_change_title, "field 'mTvChangeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change, "field 'mLlChange' and method 'onViewClicked'");
    target.mLlChange = Utils.castView(view, R.id.ll_change, "field 'mLlChange'", LinearLayout.class);
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFlFoot = Utils.findRequiredViewAsType(source, R.id.fl_foot, "field 'mFlFoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MouldTitleRvWrapper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mTvIconAdd = null;
    target.mTvAddTitle = null;
    target.mLlAdd = null;
    target.mTvIconChange = null;
    target.mTvChangeTitle = null;
    target.mLlChange = null;
    target.mFlFoot = null;

    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewChange.setOnClickListener(null);
    viewChange = null;
  }
}
