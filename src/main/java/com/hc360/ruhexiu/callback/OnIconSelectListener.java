/*
 * Callback that passes one IconInfo to its implementer through onIconSelected.
 */
package com.hc360.ruhexiu.callback;

import com.hc360.ruhexiu.api.bean.moulddetail.IconInfo;

public interface OnIconSelectListener {
    void onIconSelected(IconInfo iconInfo);
}
