/*
 * Lets a row's drag handle ask the holder of the ItemTouchHelper to start dragging that row.
 */
package com.hc360.ruhexiu.engine.dragrecyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * 由拖动手柄开始拖动
 */
public interface StartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
