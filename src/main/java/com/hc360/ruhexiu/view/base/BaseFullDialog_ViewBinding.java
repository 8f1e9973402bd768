/*
 * Fills and clears the optional back, right and title fields of a BaseFullDialog. Each id the
 * layout lacks leaves its field null.
 */
package com.hc360.ruhexiu.view.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;

public class BaseFullDialog_ViewBinding implements Unbinder {
  private BaseFullDialog target;

  @UiThread
  public BaseFullDialog_ViewBinding(BaseFullDialog target, View source) {
    this.target = target;

    target.mTvBack = Utils.findOptionalViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mTvRight = Utils.findOptionalViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFullDialog target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvRight = null;
    target.mTvTitle = null;
  }
}
