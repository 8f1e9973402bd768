/*
 * Receives adapter positions from MyItemTouchHelperCallback when a row moves or is removed.
 */
package com.hc360.ruhexiu.engine.dragrecyclerview;

/**
 * 列表拖动排序的数据回调
 */
public interface ItemTouchMoveListener {
    boolean onItemMove(int fromPosition, int toPosition);

    boolean onItemRemove(int position);
}
