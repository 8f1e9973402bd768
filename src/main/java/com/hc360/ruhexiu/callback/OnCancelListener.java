package com.hc360.ruhexiu.callback;

/**
 * Callback with one method and no arguments; OnRetryListener extends it.
 */
public interface OnCancelListener {
    void onCancel();
}
