/*
 * ButterKnife binding for MouldBtnFragment: the constructor assigns the title, back, progress bar
 * and WebView fields from the inflated layout, and unbind nulls each one before the base binding
 * runs.
 */
package com.hc360.ruhexiu.view.mould;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFragment_ViewBinding;

public class MouldBtnFragment_ViewBinding extends BaseFragment_ViewBinding {
    private MouldBtnFragment target;

    @UiThread
    public MouldBtnFragment_ViewBinding(MouldBtnFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, so all four views must exist in the layout.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
        target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        MouldBtnFragment target = this.target;
        // The target is cleared first, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvBack = null;
        // Once this field is null, the progress callback in MouldBtnFragment finds it null and
        // skips its work.
        target.mProgressbar = null;
        target.mWebView = null;

        super.unbind();
    }
}
