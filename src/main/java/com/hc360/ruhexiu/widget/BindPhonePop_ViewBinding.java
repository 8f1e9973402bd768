/*
 * Wires BindPhonePop to its inflated view. It looks up the two input fields and two buttons, and
 * routes clicks on the code, update and login-type views to onViewClicked through debouncing
 * listeners. The three clicked views are kept so that unbind can detach their listeners and drop
 * them.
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

public class BindPhonePop_ViewBinding extends BaseFullPop_ViewBinding {
  private BindPhonePop target;

  /**
   * Held only so unbind can remove the click listener; unbind then nulls it. The same holds for
   * updateView and loginTypeView.
   */
  private View getIdentifyView;

  private View updateView;

  private View loginTypeView;

  @UiThread
  public BindPhonePop_ViewBinding(final BindPhonePop target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtIdentify = Utils.findRequiredViewAsType(source, R.id.et_identify, "field 'mEtIdentify'", EditText.class);
    // The lookup and the cast are separate steps, so the one view serves both as the field and as
    // the click source. The message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_get_identify, "field 'mTvGetIdentify' and method 'onViewClicked'");
    target.mTvGetIdentify = Utils.castView(view, R.id.tv_get_identify, "field 'mTvGetIdentify'", TextView.class);
    getIdentifyView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap does not send
    // two code requests or two submissions.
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
    // tv_login_type has no field in the pop, so only its click listener is set.
    view = Utils.findRequiredView(source, R.id.tv_login_type, "method 'onViewClicked'");
    loginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhonePop target = this.target;
    // Calling unbind a second time throws, because target was nulled the first time. Fields and
    // listeners are cleared before the base class clears its own bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtIdentify = null;
    target.mTvGetIdentify = null;
    target.mTvUpdate = null;

    getIdentifyView.setOnClickListener(null);
    getIdentifyView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    loginTypeView.setOnClickListener(null);
    loginTypeView = null;

    super.unbind();
  }
}
