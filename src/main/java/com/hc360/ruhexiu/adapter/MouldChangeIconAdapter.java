/*
 * Shows the available icon strings and marks the one the dialog currently holds. Each row renders
 * its icon as HTML text. A row whose icon equals dialog.getIconImg() gets the selected background.
 * A click stores that row's icon in the dialog and rebinds every row so the highlight moves.
 */
package com.hc360.ruhexiu.adapter;

import android.view.View;
import android.widget.TextView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.util.TextViewUtils;
import com.hc360.ruhexiu.view.base.BaseAdapter;
import com.hc360.ruhexiu.view.base.BaseHolder;
import com.hc360.ruhexiu.widget.MouldChangeIconDialog;

import java.util.List;

public class MouldChangeIconAdapter extends BaseAdapter<String> {

    MouldChangeIconDialog dialog;

    public MouldChangeIconAdapter(int resId, List<String> list, MouldChangeIconDialog dialog) {
        super(resId, list);
        this.dialog = dialog;
    }

    @Override
    protected void convert(final BaseHolder holder, final String icon) {
        TextView tvIcon = holder.getView(R.id.tv_icon);
        TextViewUtils.setHtmlText(mContext, tvIcon, icon);

        // Selection lives only in the dialog; this adapter keeps no selected index of its own.
        if (icon.equals(dialog.getIconImg())) {
            tvIcon.setTextColor(mContext.getResources().getColor(R.color.mainColor));
            tvIcon.setBackgroundResource(R.drawable.shape_tv_icon_select);
            // This second setTextColor replaces the mainColor set two lines above, so selected
            // rows end with stvColor text.
            tvIcon.setTextColor(mContext.getResources().getColor(R.color.stvColor));
        } else {
            tvIcon.setBackgroundResource(R.drawable.shape_tv_icon_normal);
            tvIcon.setTextColor(mContext.getResources().getColor(R.color.minorColor));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.setIconImg(icon);
                // A full rebind is used because both the newly selected row and the previously
                // selected row need new colors.
                notifyDataSetChanged();
            }
        });
    }
}
