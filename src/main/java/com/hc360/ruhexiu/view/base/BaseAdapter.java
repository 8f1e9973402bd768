/*
 * Single-layout RecyclerView adapter. Every holder is a BaseHolder built from the one layout id,
 * and binding hands the item at that position, together with the holder, to the subclass convert
 * method. The parent's context and the last bound holder are kept in fields, so getString and
 * loadImage work from inside convert.
 */
package com.hc360.ruhexiu.view.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hc360.ruhexiu.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter {
    public List<T> mData = new ArrayList<T>();
    private int mLayoutId;
    public Context mContext;
    public BaseHolder mHolder;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((BaseHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseAdapter(int layoutId, List<T> data) {
        mLayoutId = layoutId;
        // The list is kept by reference, so getData returns that same list and changes to it show
        // up after a notify call. A null list makes getItemCount throw.
        mData = data;
    }

    public BaseHolder createHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        BaseHolder holder = new BaseHolder(root);
        mContext = parent.getContext();
        return holder;
    }

    public void bindHolder(BaseHolder holder, int position) {
        T model = mData.get(position);
        // Set before convert so that a loadImage call inside convert finds its view in this
        // holder. This means loadImage called outside convert uses whichever holder was bound
        // last.
        mHolder = holder;
        convert(holder, model);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    protected abstract void convert(BaseHolder holder, T model);

    public String getString(int stringRes) {
        return mContext.getResources().getString(stringRes);
    }

    public void loadImage(int viewId, String url) {
        ImageView imageView = mHolder.itemView.findViewById(viewId);
        ImageLoader.loadImage(mContext, url, imageView);
    }
}
