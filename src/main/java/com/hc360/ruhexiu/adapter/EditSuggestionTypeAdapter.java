/*
 * Shows the suggestion types as toggle chips. The selection lives in the fragment's selectedTypes
 * collection, keyed by each item's id as a string. Binding reads that collection to choose the
 * selected or normal color and background. A tap adds or removes the id, then rebinds every chip
 * so each one repaints from the collection.
 */
package com.hc360.ruhexiu.adapter;

import android.view.View;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.bean.SuggestionTypeInfo;
import com.hc360.ruhexiu.view.base.BaseAdapter;
import com.hc360.ruhexiu.view.base.BaseHolder;
import com.hc360.ruhexiu.view.me.EditSuggestionFragment;

import java.util.List;

public class EditSuggestionTypeAdapter extends BaseAdapter<SuggestionTypeInfo.ContentBean> {

    EditSuggestionFragment fragment;

    public EditSuggestionTypeAdapter(int layoutResId, List<SuggestionTypeInfo.ContentBean> data, EditSuggestionFragment fragment) {
        super(layoutResId, data);
        this.fragment = fragment;
    }


    @Override
    protected void convert(BaseHolder holder, SuggestionTypeInfo.ContentBean item) {
        // The id becomes a string through + "" here and in every add or remove, so selectedTypes
        // must hold string ids; an id of 7 is stored and looked up as "7".
        if (fragment.selectedTypes.contains(item.id + "")) {
            holder.setTextColor(R.id.tv_item, R.color.tvMainColor);
            holder.setBackgroundResource(R.id.tv_item, R.drawable.shape_edit_suggestion_type_select);
        } else {
            holder.setTextColor(R.id.tv_item, R.color.tvNormalColor);
            holder.setBackgroundResource(R.id.tv_item, R.drawable.shape_edit_suggestion_type_normal);
        }
        holder.setText(R.id.tv_item, item.content);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment.selectedTypes.contains(item.id + "")) {
                    fragment.selectedTypes.remove(item.id + "");
                } else {
                    fragment.selectedTypes.add(item.id + "");
                }
                notifyDataSetChanged();
            }
        });
    }
}
