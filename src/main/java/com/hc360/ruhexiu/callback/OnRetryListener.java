package com.hc360.ruhexiu.callback;

/**
 * Inherits onCancel, so implementers must handle both retry and cancel.
 */
public interface OnRetryListener extends OnCancelListener {
    void onRetry();

}
