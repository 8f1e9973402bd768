/*
 * Wires the login screen's views into LoginActivity. The constructor finds each required view in
 * the source hierarchy and stores it in the activity's matching field. Clicks on six of those
 * views are routed to the activity's onViewClicked. The six clickable views are also kept in this
 * binding, so unbind can detach their listeners after the activity's fields are nulled.
 * Construction has to come before unbind, and unbind may run only once.
 */
package com.hc360.ruhexiu.view.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null target marks this binding as already released.
   */
  private LoginActivity target;

  private View tvBackView;

  private View tvGetIdentifyView;

  private View tvLoginTypeView;

  private View tvForgetView;

  private View tvLoginView;

  private View tvLoginByWxView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    // Base-class bindings are set up first, and unbind mirrors this by calling super.unbind last.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout has no tv_back. A renamed or
    // removed id therefore breaks at bind time rather than surfacing later as a null field.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    tvBackView = view;
    // Each clickable view gets its own debounced listener that forwards the clicked view, so
    // onViewClicked has to tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Title, account, password and the top container are bound as fields only and get no click
    // handling.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_identify, "field 'mTvGetIdentify' and method 'onViewClicked'");
    target.mTvGetIdentify = Utils.castView(view, R.id.tv_get_identify, "field 'mTvGetIdentify'", TextView.class);
    tvGetIdentifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'mTvLoginType' and method 'onViewClicked'");
    target.mTvLoginType = Utils.castView(view, R.id.tv_login_type, "field 'mTvLoginType'", TextView.class);
    tvLoginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'mTvForget' and method 'onViewClicked'");
    target.mTvForget = Utils.castView(view, R.id.tv_forget, "field 'mTvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_wx, "field 'mTvLoginByWx' and method 'onViewClicked'");
    target.mTvLoginByWx = Utils.castView(view, R.id.tv_login_by_wx, "field 'mTvLoginByWx'", TextView.class);
    tvLoginByWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mFlTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'mFlTop'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mEtAccount = null;
    target.mEtPwd = null;
    target.mTvGetIdentify = null;
    target.mTvLoginType = null;
    target.mTvForget = null;
    target.mTvLogin = null;
    target.mTvLoginByWx = null;
    target.mFlTop = null;

    // Listeners are removed through the saved view references, not through the activity's fields,
    // because those fields were nulled just above.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvGetIdentifyView.setOnClickListener(null);
    tvGetIdentifyView = null;
    tvLoginTypeView.setOnClickListener(null);
    tvLoginTypeView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvLoginByWxView.setOnClickListener(null);
    tvLoginByWxView = null;

    // Base bindings are released last, reversing the constructor's order.
    super.unbind();
  }
}
