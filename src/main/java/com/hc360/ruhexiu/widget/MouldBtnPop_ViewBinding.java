/*
 * Binds the title text, web view, back text and progress bar of MouldBtnPop into its fields after
 * the base popup binding. It sets no click listeners, so unbind only clears the fields.
 */
package com.hc360.ruhexiu.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFullPop_ViewBinding;

public class MouldBtnPop_ViewBinding extends BaseFullPop_ViewBinding {
  private MouldBtnPop target;

  @UiThread
  public MouldBtnPop_ViewBinding(MouldBtnPop target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing id or a wrong view type stops binding at that line.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MouldBtnPop target = this.target;
    // A second unbind throws. target is nulled before the fields, so the guard holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mWebView = null;
    target.mTvBack = null;
    target.mProgressbar = null;

    super.unbind();
  }
}
