/*
 * Adapter for MouldConInfo items that adds nothing to MouldAdapter. The constructor hands its
 * layout, data, PickMouldActivity, position and module title straight to the base class, and
 * binding stays there too.
 */
package com.hc360.ruhexiu.adapter;

import com.hc360.ruhexiu.api.bean.MouldConInfo;
import com.hc360.ruhexiu.view.base.BaseHolder;
import com.hc360.ruhexiu.view.base.MouldAdapter;
import com.hc360.ruhexiu.view.mould.PickMouldActivity;

import java.util.List;

public class MouldCanShuAdapter extends MouldAdapter<MouldConInfo> {
    /**
     * position and moduleTitle pass through unchanged; how they are used is decided inside
     * MouldAdapter.
     */
    public MouldCanShuAdapter(int layoutResId, List<MouldConInfo> data, PickMouldActivity pickMouldActivity, int position, String moduleTitle) {
        super(layoutResId, data, pickMouldActivity, position, moduleTitle);
    }

    /**
     * This override only delegates, so changes belong in MouldAdapter.bindItem.
     */
    @Override
    protected void bindItem(BaseHolder holder, MouldConInfo item) {
        super.bindItem(holder, item);
    }
}
