/*
 * Binds the two text inputs of MouldAddDialog, et_btn_name and et_link, into its fields after the
 * base dialog binding; unbind clears them again.
 */
package com.hc360.ruhexiu.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseDialog_ViewBinding;

public class MouldAddDialog_ViewBinding extends BaseDialog_ViewBinding {
  private MouldAddDialog target;

  @UiThread
  public MouldAddDialog_ViewBinding(MouldAddDialog target, View source) {
    super(target, source);

    this.target = target;

    // These lookups are required: a missing id, or a view that is not an EditText, fails binding
    // here.
    target.mEtBtnName = Utils.findRequiredViewAsType(source, R.id.et_btn_name, "field 'mEtBtnName'", EditText.class);
    target.mEtLink = Utils.findRequiredViewAsType(source, R.id.et_link, "field 'mEtLink'", EditText.class);
  }

  @Override
  public void unbind() {
    MouldAddDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtBtnName = null;
    target.mEtLink = null;

    super.unbind();
  }
}
