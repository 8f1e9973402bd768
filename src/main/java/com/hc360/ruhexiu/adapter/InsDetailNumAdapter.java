/*
 * Binds each row with a number and a text. The number goes through + "" so it reaches setText as a
 * string rather than an int.
 */
package com.hc360.ruhexiu.adapter;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.bean.InsDetailNumBean;
import com.hc360.ruhexiu.view.base.BaseAdapter;
import com.hc360.ruhexiu.view.base.BaseHolder;

import java.util.List;

public class InsDetailNumAdapter extends BaseAdapter<InsDetailNumBean> {
    public InsDetailNumAdapter(int layoutResId, List<InsDetailNumBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseHolder holder, InsDetailNumBean item) {
        holder.setText(R.id.tv_num, item.num + "");
        holder.setText(R.id.tv_content, item.content);
    }
}
