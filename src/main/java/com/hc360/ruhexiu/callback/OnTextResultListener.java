/*
 * Callback that hands one String result to its implementer through onTextResult.
 */
package com.hc360.ruhexiu.callback;

public interface OnTextResultListener {
    void onTextResult(String result);
}
