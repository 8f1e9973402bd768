/*
 * Binds the name and content fields, their counters and the submit and skip views of a
 * MouldSubmitPop, after the base full-pop binding runs. Both click views send their clicks to the
 * pop's onViewClicked, which tells them apart by view id. unbind reverses this: it nulls the pop's
 * fields, removes both listeners and then clears the base binding.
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

public class MouldSubmitPop_ViewBinding extends BaseFullPop_ViewBinding {
  private MouldSubmitPop target;

  /**
   * Held apart from the pop's mTvSubmit so the listener can still be removed after that field is
   * nulled.
   */
  private View viewSubmit;

  private View viewSkip;

  @UiThread
  public MouldSubmitPop_ViewBinding(MouldSubmitPop target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another type throws IllegalStateException, with the quoted field
    // name in the message.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvNameNum = Utils.findRequiredViewAsType(source, R.id.tv_name_num, "field 'mTvNameNum'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'mTvContentNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    viewSubmit = view;
    // Debounced, so a click arriving before the previous click's re-enable has run on the main
    // thread is dropped, which keeps a double tap from submitting twice.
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
    MouldSubmitPop target = this.target;
    // Unbinding twice throws, because the first call set target to null.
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

    super.unbind();
  }
}
