/*
 * Binds the close view, the RecyclerView and the add view of MouldAddPop. Clicks on close and add
 * go to its single onViewClicked method, which tells them apart by id. closeView and addView are
 * kept here so that unbind can detach their listeners after the target's fields are nulled.
 */
package com.hc360.ruhexiu.widget;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFullPop_ViewBinding;

public class MouldAddPop_ViewBinding extends BaseFullPop_ViewBinding {
  private MouldAddPop target;

  private View closeView;
  private View addView;

  @UiThread
  public MouldAddPop_ViewBinding(final MouldAddPop target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Found as a plain View first so it can be cast into mTvClose and also given a listener. A
    // missing id fails binding.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'onViewClicked'");
    target.mTvClose = Utils.castView(view, R.id.tv_close, "field 'mTvClose'", TextView.class);
    closeView = view;
    // Debounced: a further click is ignored until the main thread has moved past the current one,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvAddMould = Utils.findRequiredViewAsType(source, R.id.rv_add_mould, "field 'mRvAddMould'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MouldAddPop target = this.target;
    // Throws on a second call rather than unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvClose = null;
    target.mRvAddMould = null;
    target.mTvAdd = null;

    // Removing the listeners drops the views' hold on the popup, which each anonymous listener
    // captures as target.
    closeView.setOnClickListener(null);
    closeView = null;
    addView.setOnClickListener(null);
    addView = null;

    super.unbind();
  }
}
