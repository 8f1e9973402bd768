/*
 * A ViewHolder that caches child views by id, with chainable setters that do nothing when the id
 * isn't found in the item view.
 */
package com.hc360.ruhexiu.adapter.popAboutAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

public class PopAboutHolder extends RecyclerView.ViewHolder {
    /**
     * Cache from view id to the found child, filled lazily by getView.
     */
    private HashMap<Integer, View> views = new HashMap<>();

    public PopAboutHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T> T getView(Integer viewId) {
        View view = views.get(viewId);
        // A missing id stores null, which the null check here treats as a miss, so absent ids are
        // searched again on each call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked; a mismatched type surfaces as a ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    public PopAboutHolder setText(Integer viewId, String value) {
        TextView view = getView(viewId);
        if(view != null){
            view.setText(value);
        }

        return this;
    }

    public PopAboutHolder setBackgroundRes(Integer viewId, Integer backgroundRes) {
        View view = getView(viewId);
        if(view != null){
            view.setBackgroundResource(backgroundRes);
        }

        return this;
    }
}
