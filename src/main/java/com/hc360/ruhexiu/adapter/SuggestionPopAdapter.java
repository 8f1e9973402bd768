/*
 * Shows each string as a full-width image: on every bind it reads the display width, resizes the
 * item's ImageView to it and then loads the image from the string through ImageLoader.
 */
package com.hc360.ruhexiu.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.util.ImageLoader;
import com.hc360.ruhexiu.view.base.BaseAdapter;
import com.hc360.ruhexiu.view.base.BaseHolder;

import java.util.List;

/**
 * 意见弹窗adapter
 */
public class SuggestionPopAdapter extends BaseAdapter<String> {
    Activity activity;

    public SuggestionPopAdapter(int layoutResId, List<String> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_item);
        // Display metrics are read again on each bind, so the width follows the current display.
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        // Height wraps the content, capped at five times the width below: a 1080-pixel-wide
        // display allows up to 5400 pixels.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(params);
        imageView.setMaxWidth(width);
        imageView.setMaxHeight(width * 5);
        ImageLoader.loadImage(activity, item, imageView);
    }
}
