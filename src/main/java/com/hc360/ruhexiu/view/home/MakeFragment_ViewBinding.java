/*
 * Connects a MakeFragment to its inflated layout and tears that connection down again. The
 * constructor looks up each required view by id and stores it in the fragment's fields. Clicks on
 * three of those views are sent to the fragment's onViewClicked through debouncing listeners.
 * unbind clears the fragment's fields and those listeners, and it may succeed only once per
 * binding. The superclass binding is set up first and torn down last.
 */
package com.hc360.ruhexiu.view.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFragment_ViewBinding;
import com.hc360.ruhexiu.widget.WaveView;

public class MakeFragment_ViewBinding extends BaseFragment_ViewBinding {
    private MakeFragment target;

    /**
     * These three references exist so unbind can detach the click listeners. ll_make_ins has no
     * fragment field, so this is the only place it is held.
     */
    private View viewTvAbout;
    private View viewTvGoodTemplate;
    private View viewLlMakeIns;

    @UiThread
    public MakeFragment_ViewBinding(final MakeFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. A mismatched layout therefore fails when the binding is built, not on
        // first use.
        target.mWaveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'mWaveView'", WaveView.class);
        target.mTvMakeInstruction = Utils.findRequiredViewAsType(source, R.id.tv_make_instruction, "field 'mTvMakeInstruction'", TextView.class);
        // A single lookup serves both the field and the click handler, which is why the
        // description names both.
        view = Utils.findRequiredView(source, R.id.tv_about, "field 'mTvAbout' and method 'onViewClicked'");
        target.mTvAbout = Utils.castView(view, R.id.tv_about, "field 'mTvAbout'", TextView.class);
        viewTvAbout = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_good_template, "field 'mTvGoodTemplate' and method 'onViewClicked'");
        target.mTvGoodTemplate = Utils.castView(view, R.id.tv_good_template, "field 'mTvGoodTemplate'", TextView.class);
        viewTvGoodTemplate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvMakeTitle = Utils.findRequiredViewAsType(source, R.id.tv_make_title, "field 'mTvMakeTitle'", TextView.class);
        target.mCBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mCBanner'", ConvenientBanner.class);
        target.mTvIconMakeIns = Utils.findRequiredViewAsType(source, R.id.tv_icon_make_ins, "field 'mTvIconMakeIns'", TextView.class);
        // Only a click handler is wired here, so the view is kept solely in viewLlMakeIns.
        view = Utils.findRequiredView(source, R.id.ll_make_ins, "method 'onViewClicked'");
        viewLlMakeIns = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MakeFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding is torn down at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWaveView = null;
        target.mTvMakeInstruction = null;
        target.mTvAbout = null;
        target.mTvGoodTemplate = null;
        target.mTvMakeTitle = null;
        target.mCBanner = null;
        target.mTvIconMakeIns = null;

        // The listeners capture target, so they are removed to stop the views from still reaching
        // the fragment.
        viewTvAbout.setOnClickListener(null);
        viewTvAbout = null;
        viewTvGoodTemplate.setOnClickListener(null);
        viewTvGoodTemplate = null;
        viewLlMakeIns.setOnClickListener(null);
        viewLlMakeIns = null;

        super.unbind();
    }
}
