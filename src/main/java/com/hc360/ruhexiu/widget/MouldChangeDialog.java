/*
 * Dialog that lets the user reorder a list of IconInfo entries by dragging and hands the result to
 * an OnIconsLoadedListener. onShow builds the adapter and an ItemTouchHelper over the
 * RecyclerView. The adapter calls back into onStartDrag to begin a drag, and onSave copies the
 * adapter's order into mouldList. onStartDrag relies on touchHelper, which onShow creates, so
 * drags can start only after the dialog has been shown.
 */
package com.hc360.ruhexiu.widget;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import butterknife.BindView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.callback.OnIconsLoadedListener;
import com.hc360.ruhexiu.adapter.MouldChangeAdapter;
import com.hc360.ruhexiu.api.bean.moulddetail.IconInfo;
import com.hc360.ruhexiu.engine.dragrecyclerview.MyItemTouchHelperCallback;
import com.hc360.ruhexiu.engine.dragrecyclerview.StartDragListener;
import com.hc360.ruhexiu.view.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: com.hc360.ruhexiu.widget
 * @Descrip: 更改按钮
 *
 */
public class MouldChangeDialog extends BaseDialog implements StartDragListener {

    @BindView(R.id.rv_change)
    RecyclerView mRvChange;

    OnIconsLoadedListener callback;
    /**
     * This is the caller's list. onSave changes it in place, so every holder of the reference sees
     * the new order.
     */
    List<IconInfo> mouldList;
    private MouldChangeAdapter adapter;
    /**
     * Null until onShow runs.
     */
    private ItemTouchHelper touchHelper;

    /**
     * mouldList and callback are needed: onShow copies mouldList and onSave calls callback,
     * neither with a null check.
     */
    public MouldChangeDialog(Context context, List<IconInfo> mouldList, OnIconsLoadedListener callback) {
        this(context);
        this.callback = callback;
        this.mouldList = mouldList;
    }

    public MouldChangeDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_mould_change_layout;
    }

    @Override
    protected int getTitleResId() {
        return R.string.change_btn;
    }

    @Override
    protected void onShow() {
        mRvChange.setItemAnimator(new DefaultItemAnimator());
        mRvChange.setLayoutManager(new LinearLayoutManager(mContext));
        // Passing this lets the adapter start drags through onStartDrag. Drags reorder a copy, so
        // cancel leaves the caller's list as it was.
        adapter = new MouldChangeAdapter(R.layout.rv_mould_change, new ArrayList<>(mouldList), this);
        mRvChange.setAdapter(adapter);

        // 添加OnItemTouchListener事件
        MyItemTouchHelperCallback itemTouchCallback = new MyItemTouchHelperCallback(adapter);
        touchHelper = new ItemTouchHelper(itemTouchCallback);
        touchHelper.attachToRecyclerView(mRvChange);
    }

    @Override
    protected void onSave() {
        // Writes the new order back into the caller's list and reports it together with the
        // adapter's dragPosition and targetPosition, then closes.
        mouldList.clear();
        // Clearing before addAll matters. If [A,B,C] is dragged to [B,A,C], the three entries are
        // replaced rather than three more being appended.
        mouldList.addAll(adapter.getData());
        callback.onIconsLoaded(mouldList, adapter.dragPosition, adapter.targetPosition);
        dismiss();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }
}
