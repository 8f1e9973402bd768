/*
 * Binds SuggestionFragment's four view fields to the layout and makes the back text call
 * onViewClicked. unbind clears those fields and that listener, then calls super.unbind, and a
 * second call throws.
 */
package com.hc360.ruhexiu.view.me;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFragment_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class SuggestionFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SuggestionFragment target;

  private View viewBack;

  @UiThread
  public SuggestionFragment_ViewBinding(final SuggestionFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SmartTabLayout.class);
    target.mLlToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mLlToolbar'", FrameLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    // Only the back view is clickable, so it alone is kept for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The no-argument handler is called, since this onViewClicked takes no view.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SuggestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStl = null;
    target.mLlToolbar = null;
    target.mVp = null;
    target.mTvBack = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
