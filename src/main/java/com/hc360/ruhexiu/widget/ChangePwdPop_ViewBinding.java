/*
 * ButterKnife binding for ChangePwdPop. The constructor fills the two password fields and the
 * update button from the inflated view and routes button clicks to onViewClicked. unbind undoes
 * this before handing off to the base binding.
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

public class ChangePwdPop_ViewBinding extends BaseFullPop_ViewBinding {
  private ChangePwdPop target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View updateView;

  @UiThread
  public ChangePwdPop_ViewBinding(final ChangePwdPop target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtSetPwd = Utils.findRequiredViewAsType(source, R.id.et_set_pwd, "field 'mEtSetPwd'", EditText.class);
    target.mEtReSetPwd = Utils.findRequiredViewAsType(source, R.id.et_re_set_pwd, "field 'mEtReSetPwd'", EditText.class);
    // Required lookups throw if the layout lacks the id, and the message names the field.
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'mTvUpdate' and method 'onViewClicked'");
    target.mTvUpdate = Utils.castView(view, R.id.tv_update, "field 'mTvUpdate'", TextView.class);
    updateView = view;
    // The debouncing listener drops a repeat click that comes right after the first, so a double
    // tap does not send two password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdPop target = this.target;
    // Nulling target makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSetPwd = null;
    target.mEtReSetPwd = null;
    target.mTvUpdate = null;

    updateView.setOnClickListener(null);
    updateView = null;

    super.unbind();
  }
}
