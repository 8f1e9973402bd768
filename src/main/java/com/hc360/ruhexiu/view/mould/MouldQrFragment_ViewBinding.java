/*
 * ButterKnife binding for MouldQrFragment: the constructor assigns the toolbar, QR image, icon
 * text and two share rows. It wires both share rows to onViewClicked through debounced click
 * listeners. unbind nulls the fields, detaches the listeners and then lets the base binding clear
 * its own fields.
 */
package com.hc360.ruhexiu.view.mould;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFragment_ViewBinding;

public class MouldQrFragment_ViewBinding extends BaseFragment_ViewBinding {
    private MouldQrFragment target;

    /**
     * The clickable views are held here only so unbind can remove their listeners.
     */
    private View friendsClickView;
    private View friendsSpaceClickView;

    @UiThread
    public MouldQrFragment_ViewBinding(final MouldQrFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mLlToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mLlToolbar'", LinearLayout.class);
        target.mIvQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'mIvQr'", ImageView.class);
        target.mTvIconLongClick = Utils.findRequiredViewAsType(source, R.id.tv_icon_long_click, "field 'mTvIconLongClick'", TextView.class);
        View view;
        // The description names both the field and the method, so an error for a missing view says
        // what needed it.
        view = Utils.findRequiredView(source, R.id.ll_friends, "field 'mLlFriends' and method 'onViewClicked'");
        // castView throws if the found view is not a LinearLayout.
        target.mLlFriends = Utils.castView(view, R.id.ll_friends, "field 'mLlFriends'", LinearLayout.class);
        friendsClickView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap sends one share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both rows call the same method, which picks chat or timeline by view id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_friends_space, "field 'mLlFriendsSpace' and method 'onViewClicked'");
        target.mLlFriendsSpace = Utils.castView(view, R.id.ll_friends_space, "field 'mLlFriendsSpace'", LinearLayout.class);
        friendsSpaceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MouldQrFragment target = this.target;
        // The target is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlToolbar = null;
        target.mIvQr = null;
        target.mTvIconLongClick = null;
        target.mLlFriends = null;
        target.mLlFriendsSpace = null;

        // Detaching the listeners stops the views from calling a target whose fields are now null.
        friendsClickView.setOnClickListener(null);
        friendsClickView = null;
        friendsSpaceClickView.setOnClickListener(null);
        friendsSpaceClickView = null;

        super.unbind();
    }
}
