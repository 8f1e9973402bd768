package com.hc360.ruhexiu.callback;

/**
 * Reports both additions and removals, with the affected content and its position.
 */
public interface OnInputListener {
    void onMarkRead(String content, int position);

    void onDelete(String content, int position);
}
