/*
 * Binds the views of a MouldInsFullPop and routes clicks on its submit and skip views to the pop's
 * onViewClicked method, after the base full-pop binding has set up its own part through the super
 * constructor. The constructor fills the pop's fields by resource id. unbind later nulls those
 * fields, removes the two click listeners and then hands off to the base unbind. Each binding
 * instance serves one target and allows one unbind.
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

public class MouldInsFullPop_ViewBinding extends BaseFullPop_ViewBinding {
  private MouldInsFullPop target;

  /**
   * Kept so unbind can still reach the view and detach its listener after the pop's own mTvSubmit
   * field has been nulled.
   */
  private View viewSubmit;

  private View viewSkip;

  @UiThread
  public MouldInsFullPop_ViewBinding(MouldInsFullPop target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing from the layout or the view has another type, so a layout change fails here rather
    // than later.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvNameNum = Utils.findRequiredViewAsType(source, R.id.tv_name_num, "field 'mTvNameNum'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'mTvContentNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    viewSubmit = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onViewClicked'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MouldInsFullPop target = this.target;
    // A second unbind on the same binding throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mTvNameNum = null;
    target.mEtContent = null;
    target.mTvContentNum = null;
    target.mTvSubmit = null;
    target.mTvSkip = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
