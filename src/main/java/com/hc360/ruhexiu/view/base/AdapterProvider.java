/*
 * Builds a list adapter and its data list from one related object, and adds page loading hooks.
 */
package com.hc360.ruhexiu.view.base;

import java.util.List;

public interface AdapterProvider<I> extends PageLifecycle {
    BaseAdapter createAdapter(I relatedObj);
    List getDataList(I relatedObj);
}
