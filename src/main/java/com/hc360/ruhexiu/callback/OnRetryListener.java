package com.hc360.ruhexiu.callback;

/**
 * Two-button dialog callback: onRetry for the cancel button, onConfirm for the sure button.
 */
public interface OnRetryListener {
    void onRetry();
    void onConfirm();

}
