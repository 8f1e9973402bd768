/*
 * Binds the pager, the delete and change views and the edit bar of a PicScanPop over the base
 * full-pop binding, and routes both button clicks to the pop's onViewClicked. unbind clears the
 * four fields, detaches both listeners and then clears the base binding. It throws if run a second
 * time.
 */
package com.hc360.ruhexiu.widget;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFullPop_ViewBinding;

public class PicScanPop_ViewBinding extends BaseFullPop_ViewBinding {
  private PicScanPop target;

  /**
   * Held so the delete listener can be removed in unbind after the pop's field is nulled.
   */
  private View viewDelete;

  private View viewChange;

  @UiThread
  public PicScanPop_ViewBinding(PicScanPop target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException if the layout lacks a ViewPager with this id.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    viewDelete = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run, so a double tap cannot fire delete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'mTvChange' and method 'onViewClicked'");
    target.mTvChange = Utils.castView(view, R.id.tv_change, "field 'mTvChange'", TextView.class);
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'mLlEdit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PicScanPop target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvDelete = null;
    target.mTvChange = null;
    target.mLlEdit = null;

    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewChange.setOnClickListener(null);
    viewChange = null;

    super.unbind();
  }
}
