/*
 * Wires ChangePop to its inflated view. It binds the content text, two input fields and two
 * buttons, and routes clicks on the code and update buttons to onViewClicked through debouncing
 * listeners. unbind undoes all of it.
 */
package com.hc360.ruhexiu.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFullPop_ViewBinding;

public class ChangePop_ViewBinding extends BaseFullPop_ViewBinding {
  private ChangePop target;

  /**
   * Held only so unbind can detach the click listener and then drop the reference, as with
   * updateView.
   */
  private View getIdentifyView;

  private View updateView;

  @UiThread
  public ChangePop_ViewBinding(final ChangePop target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtIdentify = Utils.findRequiredViewAsType(source, R.id.et_identify, "field 'mEtIdentify'", EditText.class);
    // One lookup supplies both the field and the click target. The message names both uses, so a
    // missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_get_identify, "field 'mTvGetIdentify' and method 'onViewClicked'");
    target.mTvGetIdentify = Utils.castView(view, R.id.tv_get_identify, "field 'mTvGetIdentify'", TextView.class);
    getIdentifyView = view;
    // Debouncing suppresses rapid repeat taps, so a quick double tap does not fire onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'mTvUpdate' and method 'onViewClicked'");
    target.mTvUpdate = Utils.castView(view, R.id.tv_update, "field 'mTvUpdate'", TextView.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePop target = this.target;
    // A second unbind throws IllegalStateException because target was nulled by the first. The
    // base unbind runs last, after this class has cleared its fields and listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mEtAccount = null;
    target.mEtIdentify = null;
    target.mTvGetIdentify = null;
    target.mTvUpdate = null;

    getIdentifyView.setOnClickListener(null);
    getIdentifyView = null;
    updateView.setOnClickListener(null);
    updateView = null;

    super.unbind();
  }
}
