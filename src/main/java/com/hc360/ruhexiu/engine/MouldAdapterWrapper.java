/*
 * Adds to HeaderAndFooterWrapper a header view with an editable title, plus typed access to the
 * wrapped adapter.
 */
package com.hc360.ruhexiu.engine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.util.DensityUtils;

/**
 * 选择模板
 */
public class MouldAdapterWrapper<T> extends HeaderAndFooterWrapper {
    public MouldAdapterWrapper(RecyclerView.Adapter adapter) {
        super(adapter);
    }


    /**
     * Refers only to the most recent title header; each addHeaderTitleView call replaces it.
     */
    private EditText mEtTitle;
    public void addHeaderTitleView(Activity activity, int layout, String title) {
        // Inflated with no parent, so the XML root's layout params are not applied; the code sets
        // them below instead, with the full screen width in pixels and a 36 dp top margin.
        View view = LayoutInflater.from(activity).inflate(layout, null, false);
        mEtTitle = (EditText) view.findViewById(R.id.et_title);
        mEtTitle.setText(title);
        mEtTitle.setHint(activity.getResources().getString(R.string.please_input) + title);
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = dm.widthPixels;
        params.setMargins(0, DensityUtils.dp2px(activity, 36), 0, 0);
        view.setLayoutParams(params);
        addHeaderView(view);
    }
    public void addFooterEditView(Activity activity, int layout, String title) {
    }

    /**
     * Unchecked cast: T must match the real class of the wrapped adapter, or a ClassCastException
     * comes where the caller uses the result.
     */
    public T getAdapter() {
        return (T) mInnerAdapter;
    }

    public void noti(){
        mInnerAdapter.notifyDataSetChanged();
    }
}
