/*
 * Binds MySuggestionFragment's top bar and divider on top of the base list bindings and clears
 * them on unbind, which throws if called twice.
 */
package com.hc360.ruhexiu.view.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseRvFragment_ViewBinding;

public class MySuggestionFragment_ViewBinding extends BaseRvFragment_ViewBinding {
  private MySuggestionFragment target;

  @UiThread
  public MySuggestionFragment_ViewBinding(MySuggestionFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mLineTop = Utils.findRequiredView(source, R.id.line_top, "field 'mLineTop'");
  }

  @Override
  public void unbind() {
    MySuggestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check instead of clearing the
    // fields again.
    this.target = null;

    target.mLlTop = null;
    target.mLineTop = null;

    super.unbind();
  }
}
