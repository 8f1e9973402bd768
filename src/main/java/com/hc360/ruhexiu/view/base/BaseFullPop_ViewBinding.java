/*
 * Fills and clears the optional back, title and right fields of a BaseFullPop. Each id its content
 * view lacks leaves the field null.
 */
package com.hc360.ruhexiu.view.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;

public class BaseFullPop_ViewBinding implements Unbinder {
  private BaseFullPop target;

  @UiThread
  public BaseFullPop_ViewBinding(BaseFullPop target, View source) {
    this.target = target;

    target.mTvBack = Utils.findOptionalViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findOptionalViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFullPop target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
  }
}
