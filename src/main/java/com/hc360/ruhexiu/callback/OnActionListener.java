package com.hc360.ruhexiu.callback;

/**
 * Pairs confirm and cancel in one callback, so implementers handle both outcomes.
 */
public interface OnActionListener {
    void onConfirm();

    void onCancel();
}
