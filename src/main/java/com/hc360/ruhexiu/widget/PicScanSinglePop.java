/*
 * Full-screen viewer for a single picture. photos always holds exactly one entry: the constructor
 * adds it and showUrl replaces it. Each showing asks the PageAdapter to rebind, and any tap on the
 * picture dismisses the pop.
 */
package com.hc360.ruhexiu.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.adapter.PageAdapter;
import com.hc360.ruhexiu.api.bean.PostPicInfo;
import com.hc360.ruhexiu.view.base.BaseFullPop;

import java.util.ArrayList;
import java.util.List;

/**
 * 单张图片全屏浏览（可缩放），点击图片关闭
 */
public class PicScanSinglePop extends BaseFullPop {
    /**
     * Holds one entry from the constructor on, and PageAdapter is built from this list.
     */
    private List<PostPicInfo> photos = new ArrayList<>();
    private PageAdapter pageAdapter;

    public PicScanSinglePop(Context context, String url) {
        super(context);
        // The second PostPicInfo argument is an empty string.
        photos.add(new PostPicInfo(url, ""));
        pageAdapter = new PageAdapter(photos, context);
        pageAdapter.setOnPhotoClickListener(new PageAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(int position) {
                // Any tap on the picture closes the pop, whatever its position.
                dismiss();
            }
        });
        ((ViewPager) mContentView.findViewById(R.id.view_pager)).setAdapter(pageAdapter);
    }

    @Override
    protected int getTitleResId() {
        return R.string.introduction;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_pic_scan_single;
    }

    @Override
    protected void onShow() {
        // Rebuilds the page, so a url set by showUrl is shown.
        pageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRightClick() {
        //没有右侧按钮
    }

    public void show(View anchor) {
        // Delegates to BaseFullPop's showAbove.
        showAbove(anchor);
    }

    /**
     * 换一张图片再显示
     */
    public void showUrl(View anchor, String url) {
        // set replaces the only entry, so the list keeps exactly one element.
        photos.set(0, new PostPicInfo(url, ""));
        show(anchor);
    }
}
