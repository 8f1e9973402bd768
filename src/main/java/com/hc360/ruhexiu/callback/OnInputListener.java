package com.hc360.ruhexiu.callback;

/**
 * Reports both additions and removals, with the affected content and its position.
 */
public interface OnInputListener {
    void onInputAdded(String content, int position);

    void onInputRemoved(String content, int position);
}
