package com.hc360.ruhexiu.callback;

/**
 * Two-button dialog callback: onCancel for the cancel button, onConfirm for the sure button.
 */
public interface OnRetryListener {
    void onCancel();
    void onConfirm();

}
