/*
 * Connects the About fragment's three annotated fields to views in its inflated layout, and clears
 * them again. The constructor looks each id up in the source view as a required view of the given
 * type. unbind nulls those fields before handing off to the parent binding's unbind.
 */
package com.hc360.ruhexiu.view.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFragment_ViewBinding;

public class AboutUsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private AboutUsFragment target;

    @UiThread
    public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups fail at bind time, naming the field in the message, if the id is absent
        // or has a different type.
        target.mLlToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mLlToolbar'", LinearLayout.class);
        target.mRvHelp = Utils.findRequiredViewAsType(source, R.id.rv_help, "field 'mRvHelp'", RecyclerView.class);
        target.mRvResolve = Utils.findRequiredViewAsType(source, R.id.rv_resolve, "field 'mRvResolve'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AboutUsFragment target = this.target;
        // target is cleared before the fields, so a second unbind call hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlToolbar = null;
        target.mRvHelp = null;
        target.mRvResolve = null;

        super.unbind();
    }
}
