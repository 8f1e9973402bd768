/*
 * Fills and clears the optional title-bar and empty-layout fields of a BaseFragment. BaseFragment
 * passes its cached root view as the source, and each id missing from that layout leaves its field
 * null. unbind sets every field back to null.
 */
package com.hc360.ruhexiu.view.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.widget.EmptyLayout;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mTvRight = Utils.findOptionalViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvBack = Utils.findOptionalViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mIvRight = Utils.findOptionalViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mRlToolBar = Utils.findOptionalViewAsType(source, R.id.rl_toolBar, "field 'mRlToolBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // target is nulled by the first call, so a second unbind throws instead of clearing twice.
    // Clearing drops the fragment's references to the root view's children.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mTvBack = null;
    target.mIvRight = null;
    target.mRlToolBar = null;
  }
}
