/*
 * Binds the three views of AboutUsPop from the inflated source view after the base pop's own
 * bindings, and clears them again on unbind.
 */
package com.hc360.ruhexiu.widget;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFullPop_ViewBinding;

public class AboutUsPop_ViewBinding extends BaseFullPop_ViewBinding {
  private AboutUsPop target;

  @UiThread
  public AboutUsPop_ViewBinding(AboutUsPop target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mLlToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mLlToolbar'", LinearLayout.class);
    target.mRvHelp = Utils.findRequiredViewAsType(source, R.id.rv_help, "field 'mRvHelp'", RecyclerView.class);
    target.mRvResolve = Utils.findRequiredViewAsType(source, R.id.rv_resolve, "field 'mRvResolve'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AboutUsPop target = this.target;
    // A second unbind throws because the first one nulled target. The fields are cleared before
    // super.unbind, so the base clears its bindings last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlToolbar = null;
    target.mRvHelp = null;
    target.mRvResolve = null;

    super.unbind();
  }
}
