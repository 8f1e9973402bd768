/*
 * Binds the icon preview text, the name input and the icon grid of MouldChangeIconDialog into its
 * fields after the base dialog binding. No listeners are set, so unbind only nulls the three
 * fields and then releases the base.
 */
package com.hc360.ruhexiu.widget;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseDialog_ViewBinding;

public class MouldChangeIconDialog_ViewBinding extends BaseDialog_ViewBinding {
  private MouldChangeIconDialog target;

  @UiThread
  public MouldChangeIconDialog_ViewBinding(MouldChangeIconDialog target, View source) {
    super(target, source);

    this.target = target;

    // These lookups are required: a missing id or a wrong view type stops binding here rather than
    // leaving a field null.
    target.mTvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'mTvIcon'", TextView.class);
    target.mEtIconName = Utils.findRequiredViewAsType(source, R.id.et_icon_name, "field 'mEtIconName'", EditText.class);
    target.mRvChangeIcon = Utils.findRequiredViewAsType(source, R.id.rv_change_icon, "field 'mRvChangeIcon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MouldChangeIconDialog target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIcon = null;
    target.mEtIconName = null;
    target.mRvChangeIcon = null;

    super.unbind();
  }
}
