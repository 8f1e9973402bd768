/*
 * ButterKnife binding that fills BaseRvFragment's list, empty-layout and refresh views from the
 * fragment's root view and clears them on unbind. It relies on the parent binding for inherited
 * fields, set up first and cleared last.
 */
package com.hc360.ruhexiu.view.base;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseRvFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseRvFragment target;

  @UiThread
  public BaseRvFragment_ViewBinding(BaseRvFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup returns null rather than throwing when the layout lacks the id, which is why the
    // fragment checks these fields before use.
    target.mRv = Utils.findOptionalViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mSwipeRefresh = Utils.findOptionalViewAsType(source, R.id.smart_swipe, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseRvFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mEmptyLayout = null;
    target.mSwipeRefresh = null;

    // The parent's bindings are released after this class's three fields are nulled.
    super.unbind();
  }
}
