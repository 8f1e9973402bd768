/*
 * ButterKnife binding for EdInput that looks up its title, value and icon TextViews by id and
 * clears them on unbind. It has no base binding, so it implements Unbinder itself.
 */
package com.hc360.ruhexiu.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;

public class EdInput_ViewBinding implements Unbinder {
  private EdInput target;

  @UiThread
  public EdInput_ViewBinding(EdInput target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvInput = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'mTvInput'", TextView.class);
    target.mTvIconIn = Utils.findRequiredViewAsType(source, R.id.tv_icon_in, "field 'mTvIconIn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EdInput target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvInput = null;
    target.mTvIconIn = null;
  }
}
