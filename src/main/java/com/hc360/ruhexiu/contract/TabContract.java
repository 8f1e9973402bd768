/*
 * Marker contract that declares no methods beyond those it inherits from SimpleCallback.
 */
package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.SimpleCallback;

public interface TabContract extends SimpleCallback {

}
