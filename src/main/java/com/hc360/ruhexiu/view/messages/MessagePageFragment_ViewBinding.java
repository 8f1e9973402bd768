/*
 * ButterKnife binding for the message page: the constructor assigns the line_top view to mLineTop
 * and unbind clears it before the base binding clears its own fields.
 */
package com.hc360.ruhexiu.view.messages;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseRvFragment_ViewBinding;

public class MessagePageFragment_ViewBinding extends BaseRvFragment_ViewBinding {
    private MessagePageFragment target;

    @UiThread
    public MessagePageFragment_ViewBinding(MessagePageFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView throws if the layout has no line_top view.
        target.mLineTop = Utils.findRequiredView(source, R.id.line_top, "field 'mLineTop'");
    }

    @Override
    public void unbind() {
        MessagePageFragment target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLineTop = null;

        super.unbind();
    }
}
