/*
 * Looks up the phone field of a MouldPhoneDialog on top of the base dialog binding. It clears that
 * field again on unbind and throws if unbind runs twice.
 */
package com.hc360.ruhexiu.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseDialog_ViewBinding;

public class MouldPhoneDialog_ViewBinding extends BaseDialog_ViewBinding {
  private MouldPhoneDialog target;

  @UiThread
  public MouldPhoneDialog_ViewBinding(MouldPhoneDialog target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException if the layout has no EditText with this id.
    target.mEtPhoto = Utils.findRequiredViewAsType(source, R.id.et_photo, "field 'mEtPhoto'", EditText.class);
  }

  @Override
  public void unbind() {
    MouldPhoneDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoto = null;

    super.unbind();
  }
}
