/*
 * Adapter that shows each String item in a list row by writing that string into the row's tv_item
 * text view.
 */
package com.hc360.ruhexiu.adapter;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseAdapter;
import com.hc360.ruhexiu.view.base.BaseHolder;

public class DebugAdapter extends BaseAdapter<String>{
    @Override
    protected void convert(BaseHolder holder, String item) {
        holder.setText(R.id.tv_item,item);
    }

    protected DebugAdapter() {
        super(0, null);
    }
}
