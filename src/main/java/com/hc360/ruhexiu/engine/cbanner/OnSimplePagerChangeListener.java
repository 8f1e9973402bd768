/*
 * Base for banner page listeners: both scroll callbacks do nothing, so a subclass writes only
 * onPageSelected.
 */
package com.hc360.ruhexiu.engine.cbanner;

import android.support.v7.widget.RecyclerView;

import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

/**
 * 轮播翻页监听，只需实现onPageSelected
 */
public abstract class OnSimplePagerChangeListener implements OnPageChangeListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    /**
     * Redeclared abstract so every subclass must implement it.
     */
    @Override
    public abstract void onPageSelected(int position);
}
