package com.hc360.ruhexiu.callback;

/**
 * Reports a mark-read or a delete, with the item's id and its position.
 */
public interface OnInputListener {
    void onMarkRead(String id, int position);

    void onDelete(String id, int position);
}
