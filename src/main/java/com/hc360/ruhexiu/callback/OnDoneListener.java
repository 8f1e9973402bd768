/*
 * Callback interface with a single no-argument onDone method.
 */
package com.hc360.ruhexiu.callback;

public interface OnDoneListener {
    void onDone();
}
