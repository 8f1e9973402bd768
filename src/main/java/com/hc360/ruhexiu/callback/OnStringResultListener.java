/*
 * Callback that hands one String result to its implementer through onStringResult.
 */
package com.hc360.ruhexiu.callback;

public interface OnStringResultListener {
    void onStringResult(String result);
}
