/*
 * Base adapter for the about popup's two-layout list. getItemViewType returns each bean's type,
 * onCreateViewHolder inflates the left or right layout for that type, and onBindViewHolder casts
 * the holder to PopAboutHolder and passes it with its bean to the subclass's convert. The parent's
 * context is stored when holders are created and getString uses it.
 */
package com.hc360.ruhexiu.adapter.popAboutAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hc360.ruhexiu.api.bean.MultiTypeBean;

import java.util.List;

public abstract class PopAboutAdapter<T extends MultiTypeBean> extends RecyclerView.Adapter {
    /**
     * The most recently bound holder; it is overwritten by every bind.
     */
    public PopAboutHolder holder;
    public Context context;
    private int layoutResId;
    private int navLayoutResId;
    private List<T> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PopAboutHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PopAboutAdapter(int leftLayoutResId, int rightLayoutResId, List<T> items) {
        // The left layout serves view type 1 and every unknown type; the right layout serves only
        // type 2.
        this.layoutResId = leftLayoutResId;
        this.navLayoutResId = rightLayoutResId;
        this.items = items;
    }

    public PopAboutHolder createHolder(ViewGroup parent, int viewType) {
        View itemView;
        // context is first set when a holder is created, so getString fails with a null context
        // before then.
        context = parent.getContext();
        // Types other than 1 and 2 fall through to the left layout, so a bean with type 0 still
        // inflates.
        switch (viewType) {
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
                break;
            case 2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(navLayoutResId, parent, false);
                break;
            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
                break;
        }
        return new PopAboutHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Each bean's own type field picks the layout, so the list can mix both kinds in any
        // order.
        return items.get(position).type;
    }

    public void bindHolder(PopAboutHolder holder, int position) {
        final T bean = items.get(position);
        this.holder = holder;
        convert(holder, bean);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public String getString(int resId) {
        return context.getResources().getString(resId);
    }

    protected abstract void convert(PopAboutHolder holder, T bean);
}
