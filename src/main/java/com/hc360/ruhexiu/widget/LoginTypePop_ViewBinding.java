/*
 * Butter Knife binding for LoginTypePop. The constructor finds the three required text views in
 * source, casts them into the target's fields, and attaches debouncing click listeners that
 * forward to onViewClicked. unbind clears those fields and listeners and then hands off to the
 * base binding. It can run only once per binding.
 */
package com.hc360.ruhexiu.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFullPop_ViewBinding;

public class LoginTypePop_ViewBinding extends BaseFullPop_ViewBinding {
  private LoginTypePop target;

  private View viewTvRegister;

  private View viewTvAccountAgree;

  private View viewTvLoginByWx;

  @UiThread
  public LoginTypePop_ViewBinding(final LoginTypePop target, View source) {
    // The base binding runs first, so the base popup's own views are bound before this class's
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description string is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    // The view is kept separately so unbind can detach its listener after the target's fields are
    // cleared.
    viewTvRegister = view;
    // The listener captures the final target, and the debouncing base class ignores repeated
    // clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_agree, "field 'mTvAccountAgree' and method 'onViewClicked'");
    target.mTvAccountAgree = Utils.castView(view, R.id.tv_account_agree, "field 'mTvAccountAgree'", TextView.class);
    viewTvAccountAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_wx, "field 'mTvLoginByWx' and method 'onViewClicked'");
    target.mTvLoginByWx = Utils.castView(view, R.id.tv_login_by_wx, "field 'mTvLoginByWx'", TextView.class);
    viewTvLoginByWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginTypePop target = this.target;
    // Clearing target before anything else makes a second unbind call fail here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRegister = null;
    target.mTvAccountAgree = null;
    target.mTvLoginByWx = null;

    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvAccountAgree.setOnClickListener(null);
    viewTvAccountAgree = null;
    viewTvLoginByWx.setOnClickListener(null);
    viewTvLoginByWx = null;

    // The base unbind runs last, after this class's views are released.
    super.unbind();
  }
}
