/*
 * Binds the icon rows of a drag-to-reorder list and applies the moves and removals reported by the
 * drag helper to the backing list. On bind, each row's icon text gets a font loaded from assets
 * and its title is set. Pressing down on the row's drag handle passes the holder to the
 * StartDragListener. onItemMove swaps two list entries and reports the move, and onItemRemove
 * deletes one entry and reports the removal. dragPosition and targetPosition are public fields
 * that nothing here writes.
 */
package com.hc360.ruhexiu.adapter;

import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.bean.moulddetail.IconInfo;
import com.hc360.ruhexiu.engine.dragrecyclerview.ItemTouchMoveListener;
import com.hc360.ruhexiu.engine.dragrecyclerview.StartDragListener;
import com.hc360.ruhexiu.view.base.BaseAdapter;
import com.hc360.ruhexiu.view.base.BaseHolder;

import java.util.Collections;
import java.util.List;

public class MouldChangeAdapter extends BaseAdapter<IconInfo> implements ItemTouchMoveListener {

    private StartDragListener dragListener;
    public int dragPosition;
    public int targetPosition;

    public MouldChangeAdapter(int resId, List<IconInfo> list, StartDragListener dragListener) {
        super(resId, list);
        this.dragListener = dragListener;
    }

    @Override
    protected void convert(final BaseHolder holder, IconInfo entity) {
        TextView tvIcon = holder.getView(R.id.tv_icon);
        // The font is created from the asset file again on every bind.
        tvIcon.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "iconfont.ttf"));
        holder.setText(R.id.tv_title, entity.iconName);
        LinearLayout linearLayout = holder.getView(R.id.ll_drag);
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dragListener.onStartDrag(holder);
                }
                // Returning false leaves the touch unconsumed, so the layout's normal touch
                // handling still runs after the drag starts.
                return false;
            }
        });
    }

    /**
     * @param oldPosition 图标初始位置
     * @param newPosition 图标拖动目标位置
     */
    @Override
    public boolean onItemMove(int oldPosition, int newPosition) {
        // With no backing list the move is refused and false tells the caller nothing changed.
        if (mData == null) {
            return false;
        } else {
            // Only the two named entries trade places. For example, moving 2 to 3 on [A,B,C,D]
            // gives [A,B,D,C].
            Collections.swap(mData, oldPosition, newPosition);
            notifyItemMoved(oldPosition, newPosition);
        }

        return true;
    }

    @Override
    public boolean onItemRemove(int pos) {
        // The list entry is removed first, so the removal notice matches the data the adapter now
        // reports.
        mData.remove(pos);
        notifyItemRemoved(pos);
        return true;
    }

}
