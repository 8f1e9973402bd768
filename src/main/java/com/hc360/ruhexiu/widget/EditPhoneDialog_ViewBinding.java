/*
 * ButterKnife binding that adds EditPhoneDialog's input field to the base dialog bindings. unbind
 * clears that field before the base class unbinds.
 */
package com.hc360.ruhexiu.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseDialog_ViewBinding;

public class EditPhoneDialog_ViewBinding extends BaseDialog_ViewBinding {
  private EditPhoneDialog target;

  @UiThread
  public EditPhoneDialog_ViewBinding(EditPhoneDialog target, View source) {
    super(target, source);

    this.target = target;

    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
  }

  @Override
  public void unbind() {
    EditPhoneDialog target = this.target;
    // target is nulled on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInput = null;

    super.unbind();
  }
}
