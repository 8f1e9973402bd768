/*
 * Binds ForgetPwdPop's six view fields and sends clicks on tv_get_identify and tv_re_set to its
 * onViewClicked. The superclass binding runs first through super(target, source), so the base
 * pop's views are bound before these. unbind clears this class's fields and listeners and then
 * calls super.unbind, so teardown runs in reverse order of binding.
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

public class ForgetPwdPop_ViewBinding extends BaseFullPop_ViewBinding {
  private ForgetPwdPop target;

  /**
   * Held so unbind can detach the listener even after the target's mTvGetIdentify field is nulled.
   */
  private View getIdentifyView;

  private View reSetView;

  @UiThread
  public ForgetPwdPop_ViewBinding(ForgetPwdPop target, View source) {
    // Must come first in the constructor, so the base pop's bindings exist before this class's
    // fields are set.
    super(target, source);

    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtIdentify = Utils.findRequiredViewAsType(source, R.id.et_identify, "field 'mEtIdentify'", EditText.class);
    // Both buttons use one method, onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_get_identify, "field 'mTvGetIdentify' and method 'onViewClicked'");
    target.mTvGetIdentify = Utils.castView(view, R.id.tv_get_identify, "field 'mTvGetIdentify'", TextView.class);
    getIdentifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtSetPwd = Utils.findRequiredViewAsType(source, R.id.et_set_pwd, "field 'mEtSetPwd'", EditText.class);
    target.mEtReSetPwd = Utils.findRequiredViewAsType(source, R.id.et_re_set_pwd, "field 'mEtReSetPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_re_set, "field 'mTvReSet' and method 'onViewClicked'");
    target.mTvReSet = Utils.castView(view, R.id.tv_re_set, "field 'mTvReSet'", TextView.class);
    reSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdPop target = this.target;
    // Fails on a second call, before the superclass unbind is reached again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtIdentify = null;
    target.mTvGetIdentify = null;
    target.mEtSetPwd = null;
    target.mEtReSetPwd = null;
    target.mTvReSet = null;

    // Without removing these, clicks after unbind would still call onViewClicked on the released
    // target.
    getIdentifyView.setOnClickListener(null);
    getIdentifyView = null;
    reSetView.setOnClickListener(null);
    reSetView = null;

    // Called last, so the superclass clears its own bindings only after this class has finished.
    super.unbind();
  }
}
