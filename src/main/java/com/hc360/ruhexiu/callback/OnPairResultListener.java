/*
 * Callback that returns two strings together, a name and a link.
 */
package com.hc360.ruhexiu.callback;

public interface OnPairResultListener {
    void onPairResult(String name, String link);
}
