package com.hc360.ruhexiu.callback;

import com.hc360.ruhexiu.api.bean.moulddetail.IconInfo;

import java.util.List;

/**
 * Passes the reordered IconInfo list along with the drag and target positions.
 */
public interface OnIconsLoadedListener {
    void onIconsLoaded(List<IconInfo> icons, int dragPosition, int targetPosition);
}
