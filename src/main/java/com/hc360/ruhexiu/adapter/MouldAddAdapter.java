/*
 * Shows the module icons to choose from and keeps at most one selected, tracked by adapter
 * position. Each bind shows the selection overlay and the check mark only on the row at that
 * position. A tap selects its row, or clears it if it was already selected, then rebinds every row
 * so the previous selection disappears.
 */
package com.hc360.ruhexiu.adapter;

import android.view.View;
import android.widget.TextView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.bean.moulddetail.IconInfo;
import com.hc360.ruhexiu.util.TextViewUtils;
import com.hc360.ruhexiu.view.base.BaseAdapter;
import com.hc360.ruhexiu.view.base.BaseHolder;

import java.util.List;

public class MouldAddAdapter extends BaseAdapter<IconInfo> {

    /**
     * Public so callers can read the choice. -1 means nothing is selected. It is a position, not
     * an item, so after the list changes it points at whatever item now sits there.
     */
    public int selectedPosition = -1;//选中的item

    public MouldAddAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseHolder holder, IconInfo item) {
        //标题
        holder.setText(R.id.tv_title, item.iconName);
        //icon
        setModuleIcon(holder, item);
        //view select
        holder.setVisible(R.id.view_select, holder.getAdapterPosition() == selectedPosition);
        //选择
        TextViewUtils.applyIconFont(mContext, (TextView) holder.getView(R.id.tv_icon_select));
        holder.setVisible(R.id.fl_select, holder.getAdapterPosition() == selectedPosition);
        //点击选择或取消
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPosition == holder.getAdapterPosition()) {
                    // Tapping the selected row again resets the position to -1, so selection works
                    // as a toggle and never needs a second tap elsewhere to clear.
                    selectedPosition = -1;//取消选择
                } else {
                    selectedPosition = holder.getAdapterPosition();//选择
                }
                notifyDataSetChanged();//更新
            }
        });
    }


    private void setModuleIcon(BaseHolder holder, IconInfo item) {
        // The icon is chosen by exact match of moduleTitle against six fixed titles. A title
        // outside these cases sets no image on iv_pic.
        switch (item.moduleTitle) {
            case "产品简介":
                holder.setImageResource(R.id.iv_pic, R.mipmap.ic_desc);
                break;
            case "如何安装":
                holder.setImageResource(R.id.iv_pic, R.mipmap.ic_install);
                break;
            case "如何使用":
                holder.setImageResource(R.id.iv_pic, R.mipmap.ic_use);
                break;
            case "基本参数":
                holder.setImageResource(R.id.iv_pic, R.mipmap.ic_canshu);
                break;
            case "注意事项":
                holder.setImageResource(R.id.iv_pic, R.mipmap.ic_care);
                break;
            case "联系我们":
                holder.setImageResource(R.id.iv_pic, R.mipmap.ic_contact);
                break;
        }
    }
}
