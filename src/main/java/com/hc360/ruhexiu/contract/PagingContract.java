/*
 * Marker contract that declares no methods beyond those it inherits from UiCallback.
 */
package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

public interface PagingContract extends UiCallback{

}
