/*
 * Binds LoginTypeFragment's views. The register, agreement and WX-login text views are stored into
 * the fragment's fields, and their clicks are forwarded to onViewClicked. The top FrameLayout is
 * bound as a field only, and tv_back gets a click handler without a field. The four clickable
 * views are kept here so unbind can remove their listeners after clearing the fragment's fields; a
 * second unbind throws.
 */
package com.hc360.ruhexiu.view.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFragment_ViewBinding;

public class LoginTypeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private LoginTypeFragment target;

  private View registerView;

  private View accountAgreeView;

  private View loginByWxView;

  private View backView;

  @UiThread
  public LoginTypeFragment_ViewBinding(LoginTypeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing tv_register fails here with this description, before any field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_agree, "field 'mTvAccountAgree' and method 'onViewClicked'");
    target.mTvAccountAgree = Utils.castView(view, R.id.tv_account_agree, "field 'mTvAccountAgree'", TextView.class);
    accountAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_wx, "field 'mTvLoginByWx' and method 'onViewClicked'");
    target.mTvLoginByWx = Utils.castView(view, R.id.tv_login_by_wx, "field 'mTvLoginByWx'", TextView.class);
    loginByWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a field only; the fragment uses it as the anchor for BindPhonePop.
    target.mFlTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'mFlTop'", FrameLayout.class);
    // tv_back has no fragment field, so this view reference exists only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginTypeFragment target = this.target;
    // The target is read and nulled before any clearing happens, so a second call throws instead
    // of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRegister = null;
    target.mTvAccountAgree = null;
    target.mTvLoginByWx = null;
    target.mFlTop = null;

    // Listeners are removed through the saved views, since the fragment's fields are already null
    // and tv_back never had one.
    registerView.setOnClickListener(null);
    registerView = null;
    accountAgreeView.setOnClickListener(null);
    accountAgreeView = null;
    loginByWxView.setOnClickListener(null);
    loginByWxView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
