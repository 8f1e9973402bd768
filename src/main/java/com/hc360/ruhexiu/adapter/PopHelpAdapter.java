/*
 * Binds help-popup rows: each row gets an icon string drawn with the icon font, a color and
 * background taken from the bean's resource ids, and a title and body resolved through getString.
 * The icon's text size depends on the row's adapter position rather than on the bean.
 */
package com.hc360.ruhexiu.adapter;

import android.widget.TextView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.bean.PopHelpBean;
import com.hc360.ruhexiu.util.DensityUtils;
import com.hc360.ruhexiu.util.TextViewUtils;
import com.hc360.ruhexiu.view.base.BaseAdapter;
import com.hc360.ruhexiu.view.base.BaseHolder;

import java.util.List;

/**
 * 弹窗adapter
 */
public class PopHelpAdapter extends BaseAdapter<PopHelpBean> {
    public PopHelpAdapter(int layoutResId, List<PopHelpBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseHolder helper, PopHelpBean item) {
        TextView tvIcon = helper.getView(R.id.tv_icon_title);
        tvIcon.setText(item.iconStr);
        // Rows at positions 3 and 4 get a smaller icon size (3.5 and 3 before dp2px) than every
        // other row (5), so reordering the data moves the smaller icons to whichever beans land
        // there.
        if (helper.getAdapterPosition() == 3) {
            tvIcon.setTextSize(DensityUtils.dp2px(mContext, 3.5f));
        } else if (helper.getAdapterPosition() == 4) {
            tvIcon.setTextSize(DensityUtils.dp2px(mContext, 3));
        } else {
            tvIcon.setTextSize(DensityUtils.dp2px(mContext, 5));
        }
        // iconColor is a color resource id, resolved through the context's resources.
        tvIcon.setTextColor(mContext.getResources().getColor(item.iconColor));
        // The icon font is applied after the text and color are set, so iconStr is drawn with that
        // typeface.
        TextViewUtils.applyIconFont(mContext, tvIcon);
        helper.setBackgroundRes(R.id.view_icon_bg, item.iconBg);
        // titleStr and contentStr are passed through getString, unlike iconStr, which is set as
        // given.
        helper.setText(R.id.tv_title, getString(item.titleStr));
        helper.setText(R.id.tv_content, getString(item.contentStr));

    }
}
