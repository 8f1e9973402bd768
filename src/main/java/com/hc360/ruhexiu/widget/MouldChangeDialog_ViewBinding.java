/*
 * Binds the RecyclerView rv_change into MouldChangeDialog.mRvChange after the base dialog binding;
 * unbind clears it before releasing the base.
 */
package com.hc360.ruhexiu.widget;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseDialog_ViewBinding;

public class MouldChangeDialog_ViewBinding extends BaseDialog_ViewBinding {
  private MouldChangeDialog target;

  @UiThread
  public MouldChangeDialog_ViewBinding(MouldChangeDialog target, View source) {
    super(target, source);

    this.target = target;

    // This lookup is required: a missing id, or a view that is not a RecyclerView, fails binding
    // here.
    target.mRvChange = Utils.findRequiredViewAsType(source, R.id.rv_change, "field 'mRvChange'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MouldChangeDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvChange = null;

    super.unbind();
  }
}
