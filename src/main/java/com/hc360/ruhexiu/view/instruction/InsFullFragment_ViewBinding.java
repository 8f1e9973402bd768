/*
 * Binds the edit fragment's toolbar, both edit fields, both counters and the submit and skip
 * buttons, and routes both buttons to onViewClicked. Each button's View is also kept here so
 * unbind can detach its listener after the fragment's fields are cleared. A missing id or a wrong
 * view type throws during construction. Calling unbind a second time throws an
 * IllegalStateException.
 */
package com.hc360.ruhexiu.view.instruction;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFragment_ViewBinding;

public class InsFullFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InsFullFragment target;

  /**
   * These hold the two clickable views so their listeners can be removed in unbind.
   */
  private View submitView;

  private View skipView;

  @UiThread
  public InsFullFragment_ViewBinding(final InsFullFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mLlToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mLlToolbar'", LinearLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvNameNum = Utils.findRequiredViewAsType(source, R.id.tv_name_num, "field 'mTvNameNum'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'mTvContentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    // The debouncing listener ignores a repeat tap that comes in before it re-enables clicks.
    // Without it, a fast double tap could reach the submit logic twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onViewClicked'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InsFullFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlToolbar = null;
    target.mEtName = null;
    target.mTvNameNum = null;
    target.mEtContent = null;
    target.mTvContentNum = null;
    target.mTvSubmit = null;
    target.mTvSkip = null;

    submitView.setOnClickListener(null);
    submitView = null;
    skipView.setOnClickListener(null);
    skipView = null;

    super.unbind();
  }
}
