package com.hc360.ruhexiu.adapter.popAboutAdapter;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.bean.ResolveBean;

import java.util.List;

public class PopAboutRuhexiuAdapter extends PopAboutAdapter<ResolveBean> {
    public PopAboutRuhexiuAdapter(int leftLayoutResId, int rightLayoutResId, List<ResolveBean> items) {
        super(leftLayoutResId, rightLayoutResId, items);
    }

    @Override
    protected void convert(PopAboutHolder holder, ResolveBean item) {
        // picRes is used as a background resource. titleStr and contentStr are string resource ids
        // resolved through getString.
        holder.setBackgroundRes(R.id.iv_pic, item.picRes);
        holder.setText(R.id.tv_title, getString(item.titleStr));
        holder.setText(R.id.tv_content, getString(item.contentStr));
    }
}
