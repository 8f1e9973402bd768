/*
 * Adapts TabLayout.OnTabSelectedListener so that subclasses implement only onTabSelected; the
 * empty overrides ignore unselect and reselect events.
 */
package com.hc360.ruhexiu.engine;

import android.support.design.widget.TabLayout;

/**
 * 选择tab
 */

public abstract class CusOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public abstract void onTabSelected(final TabLayout.Tab tab);

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
