/*
 * Adds no behaviour to MouldAdapter. It passes the layout, item list, activity, position and type
 * to the base constructor and keeps all of the base binding.
 */
package com.hc360.ruhexiu.adapter;

import com.hc360.ruhexiu.api.bean.MouldConInfo;
import com.hc360.ruhexiu.view.base.MouldAdapter;
import com.hc360.ruhexiu.view.mould.PickMouldActivity;

import java.util.List;

public class MouldDescAdapter extends MouldAdapter<MouldConInfo> {

    public MouldDescAdapter(int resId, List<MouldConInfo> list, PickMouldActivity activity, int pos, String type) {
        super(resId, list, activity, pos, type);
    }

}
