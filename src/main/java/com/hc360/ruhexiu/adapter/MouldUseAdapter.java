/*
 * A MouldAdapter over MouldConInfo items whose bindItem override only calls the base version, so
 * rows bind as in MouldAdapter.
 */
package com.hc360.ruhexiu.adapter;

import com.hc360.ruhexiu.api.bean.MouldConInfo;
import com.hc360.ruhexiu.view.base.BaseHolder;
import com.hc360.ruhexiu.view.base.MouldAdapter;
import com.hc360.ruhexiu.view.mould.PickMouldActivity;

import java.util.List;

public class MouldUseAdapter extends MouldAdapter<MouldConInfo> {

    public MouldUseAdapter(int resId, List<MouldConInfo> list, PickMouldActivity activity, int pos, String type) {
        super(resId, list, activity, pos, type);
    }

    /**
     * This override calls super and does nothing else.
     */
    @Override
    protected void bindItem(BaseHolder holder, MouldConInfo entity) {
        super.bindItem(holder, entity);
    }

}
