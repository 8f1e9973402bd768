/*
 * Shows each picture attached to a suggestion. Its image loads through the owning fragment. A
 * delete button drops the item from the adapter's data, and tapping the row opens the fragment's
 * picture viewer. The fragment from the constructor is used both for image loading and as the
 * viewer's host.
 */
package com.hc360.ruhexiu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.bean.PostPicInfo;
import com.hc360.ruhexiu.util.ImageLoader;
import com.hc360.ruhexiu.util.TextViewUtils;
import com.hc360.ruhexiu.view.base.BaseAdapter;
import com.hc360.ruhexiu.view.base.BaseHolder;
import com.hc360.ruhexiu.view.me.EditSuggestionFragment;

import java.util.List;

public class EditSuggestionPicAdapter extends BaseAdapter<PostPicInfo> {
    EditSuggestionFragment fragment;

    public EditSuggestionPicAdapter(int layoutResId, List<PostPicInfo> data, EditSuggestionFragment fragment) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(final BaseHolder holder, final PostPicInfo item) {
        //图片加载
        ImageLoader.loadImageIfChanged(fragment, item.httpUrl, (ImageView) holder.getView(R.id.item_iv));
        //删除
        TextViewUtils.applyIconFont(mContext, (TextView) holder.getView(R.id.tv_icon_delete));
        holder.setOnClickListener(R.id.fl_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so earlier removals do not
                // make this remove the wrong item. A row already removed has none.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Removing by the current position and then calling notifyItemRemoved updates only
                // that row and shifts the ones after it, instead of rebinding the whole list.
                getData().remove(position);
                notifyItemRemoved(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer gets the whole data list together with the tapped row's position at
                // click time, not the item alone.
                fragment.showPicScan(getData(), holder.getAdapterPosition());
            }
        });
    }
}
