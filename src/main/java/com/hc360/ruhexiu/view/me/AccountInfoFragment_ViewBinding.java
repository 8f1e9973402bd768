/*
 * Wires the account fragment's seven annotated fields to their views, and routes taps on five of
 * them to onViewClicked. The phone, email, password, version and exit views each get a ButterKnife
 * DebouncingOnClickListener, which ignores a click arriving too soon after the previous one. Each
 * of these views is also kept in its own field so unbind can detach its listener. The toolbar and
 * WeChat row are bound as fields only.
 */
package com.hc360.ruhexiu.view.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFragment_ViewBinding;
import com.hc360.ruhexiu.widget.EdInput;

public class AccountInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
    private AccountInfoFragment target;

    /**
     * These five views are held only so unbind can remove the listeners attached in the
     * constructor.
     */
    private View viewPhone;
    private View viewEmail;
    private View viewPwd;
    private View viewVersion;
    private View viewExit;

    @UiThread
    public AccountInfoFragment_ViewBinding(final AccountInfoFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mLlToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mLlToolbar'", LinearLayout.class);

        // The description string appears in the error thrown when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.ei_phone, "field 'mEiPhone' and method 'onViewClicked'");
        // castView checks that the found view really is an EdInput before storing it in the field.
        target.mEiPhone = Utils.castView(view, R.id.ei_phone, "field 'mEiPhone'", EdInput.class);
        viewPhone = view;
        // The final target parameter lets the anonymous listener call back into the fragment.
        // Every clickable row forwards to the same onViewClicked, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ei_email, "field 'mEiEmail' and method 'onViewClicked'");
        target.mEiEmail = Utils.castView(view, R.id.ei_email, "field 'mEiEmail'", EdInput.class);
        viewEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ei_pwd, "field 'mEiPwd' and method 'onViewClicked'");
        target.mEiPwd = Utils.castView(view, R.id.ei_pwd, "field 'mEiPwd'", EdInput.class);
        viewPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // No listener is set on the WeChat row, so tapping it does nothing.
        target.mEiWx = Utils.findRequiredViewAsType(source, R.id.ei_wx, "field 'mEiWx'", EdInput.class);

        view = Utils.findRequiredView(source, R.id.ei_version, "field 'mEiVersion' and method 'onViewClicked'");
        target.mEiVersion = Utils.castView(view, R.id.ei_version, "field 'mEiVersion'", EdInput.class);
        viewVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_exit, "field 'mTvExit' and method 'onViewClicked'");
        target.mTvExit = Utils.castView(view, R.id.tv_exit, "field 'mTvExit'", TextView.class);
        viewExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AccountInfoFragment target = this.target;
        // Clearing target first makes any repeated unbind call fail here instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlToolbar = null;
        target.mEiPhone = null;
        target.mEiEmail = null;
        target.mEiPwd = null;
        target.mEiWx = null;
        target.mEiVersion = null;
        target.mTvExit = null;

        // Detaching each listener drops the anonymous listener's reference to the fragment.
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewEmail.setOnClickListener(null);
        viewEmail = null;
        viewPwd.setOnClickListener(null);
        viewPwd = null;
        viewVersion.setOnClickListener(null);
        viewVersion = null;
        viewExit.setOnClickListener(null);
        viewExit = null;

        // The parent binding is released last, after this class's own fields and listeners.
        super.unbind();
    }
}
