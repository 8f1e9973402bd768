package com.hc360.ruhexiu.callback;

/**
 * Callback with one method and no arguments; the single-button dialog calls it from its button.
 */
public interface OnCancelListener {
    void onCancel();
}
