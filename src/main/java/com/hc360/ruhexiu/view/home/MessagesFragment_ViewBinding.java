/*
 * Fills MessagesFragment's tab strip and pager fields from the inflated layout and nulls them
 * again on unbind. The superclass is set up first and unbound last.
 */
package com.hc360.ruhexiu.view.home;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFragment_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MessagesFragment_ViewBinding extends BaseFragment_ViewBinding {
    private MessagesFragment target;

    @UiThread
    public MessagesFragment_ViewBinding(MessagesFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SmartTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MessagesFragment target = this.target;
        // A repeat unbind finds target null and throws, so each binding is released once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStl = null;
        target.mVp = null;

        super.unbind();
    }
}
