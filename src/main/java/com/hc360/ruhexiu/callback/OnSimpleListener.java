/*
 * Callback with a single onAction method that takes no arguments and returns nothing.
 */
package com.hc360.ruhexiu.callback;

public interface OnSimpleListener {
    void onAction();
}
