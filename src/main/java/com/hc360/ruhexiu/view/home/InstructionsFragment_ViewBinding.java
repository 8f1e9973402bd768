/*
 * Looks up the tab strip and pager of InstructionsFragment by id, throwing if either is absent or
 * of another type. unbind nulls both fields before BaseFragment_ViewBinding clears its own part.
 */
package com.hc360.ruhexiu.view.home;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFragment_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class InstructionsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InstructionsFragment target;

  @UiThread
  public InstructionsFragment_ViewBinding(InstructionsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SmartTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InstructionsFragment target = this.target;
    // Once the target has been cleared, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStl = null;
    target.mVp = null;

    super.unbind();
  }
}
