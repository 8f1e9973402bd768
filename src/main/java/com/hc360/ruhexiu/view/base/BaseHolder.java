/*
 * Row holder whose setters each look the view up afresh with findViewById. No views are cached,
 * and a missing id makes the setter throw NullPointerException.
 */
package com.hc360.ruhexiu.view.base;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder for BaseAdapter and MouldAdapter: finds the row's views by id and sets them.
 */
public class BaseHolder extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
    }

    /**
     * V is inferred from the assignment target, so a wrong type fails with ClassCastException at
     * the caller.
     */
    public <V extends View> V getView(int id) {
        return itemView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    /**
     * colorRes is a colour resource id, not a colour value.
     */
    public void setTextColor(int id, int colorRes) {
        ((TextView) getView(id)).setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
    }

    public void setImageResource(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
    }

    public void setBackgroundResource(int id, int resId) {
        getView(id).setBackgroundResource(resId);
    }

    /**
     * Same as setBackgroundResource.
     */
    public void setBackgroundRes(int id, int resId) {
        setBackgroundResource(id, resId);
    }

    public void setVisible(int id, boolean visible) {
        // false uses GONE, so the view also stops taking up layout space.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
