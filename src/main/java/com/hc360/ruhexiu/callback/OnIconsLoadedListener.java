package com.hc360.ruhexiu.callback;

import com.hc360.ruhexiu.api.bean.moulddetail.IconInfo;

import java.util.List;

/**
 * Passes the loaded IconInfo list along with two int values, prevModPosition and nextStep.
 */
public interface OnIconsLoadedListener {
    void onIconsLoaded(List<IconInfo> infoList, int prevModPosition, int nextStep);
}
