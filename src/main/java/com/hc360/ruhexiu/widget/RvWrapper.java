/*
 * One template module: an editable title, a list of rows and a bottom bar for editing the rows.
 * Two flags drive its state: the owning activity's editMode controls the title and bottom bar, and
 * adapter.editable controls row management. Callers chain setTitleText and setBottomGoneStyle,
 * then call setAdapter. Until an adapter is set, refresh and both bottom buttons throw, because
 * they dereference adapter.
 */
package com.hc360.ruhexiu.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.util.EditTextUtil;
import com.hc360.ruhexiu.view.base.MouldAdapter;
import com.hc360.ruhexiu.view.mould.PickMouldActivity;

/**
 * 一个模块：标题、条目列表，以及编辑模式下的底栏（管理条目、添加条目）。
 * Must be created with a PickMouldActivity, whose editMode it follows once its adapter is set and on every refresh.
 */
public class RvWrapper<T extends MouldAdapter> extends LinearLayout {
    /**
     * Public because ApiManager.insParas reads each module's rows through it.
     */
    public T adapter;
    /**
     * 模块高度，用于按滚动位置定位模块
     */
    public int contentHeight;
    private PickMouldActivity activity;
    private EditText mEtTitle;
    private RecyclerView mRv;
    private LinearLayout mLlBottom;
    private TextView mTvEditItem;
    /**
     * 联系我们模块没有底栏
     */
    private boolean bottomGone;

    public RvWrapper(Context context) {
        super(context);
        // Throws ClassCastException if the context is not a PickMouldActivity itself, for example
        // a wrapped context.
        activity = (PickMouldActivity) context;
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.layout_rv_wrapper, this);
        mEtTitle = findViewById(R.id.et_title);
        mRv = findViewById(R.id.rv);
        mLlBottom = findViewById(R.id.ll_bottom);
        mTvEditItem = findViewById(R.id.tv_edit_item);
        // Vertical by default; setLayoutManager can replace it.
        mRv.setLayoutManager(new LinearLayoutManager(context));
        // 模块在NestedScrollView中，由外层滚动
        mRv.setNestedScrollingEnabled(false);
        mTvEditItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the rows' delete/move bar; entering it also closes any open picture bar.
                adapter.editable = !adapter.editable;
                // The label reads done while rows are editable and edit otherwise.
                mTvEditItem.setText(adapter.editable ? R.string.done : R.string.edit);
                adapter.clearSelection();
            }
        });
        findViewById(R.id.tv_add_item).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.addItem();
            }
        });
    }

    public RvWrapper setTitleText(String title) {
        mEtTitle.setText(title);
        return this;
    }

    /**
     * Only stored here and applied at the next refresh, so call it before setAdapter for it to
     * take effect at once.
     */
    public RvWrapper setBottomGoneStyle(boolean bottomGone) {
        this.bottomGone = bottomGone;
        return this;
    }

    public void setAdapter(T adapter) {
        this.adapter = adapter;
        mRv.setAdapter(adapter);
        // A wrapper follows the editor's current mode from the start, also one added in edit mode.
        refresh();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRv.setLayoutManager(layoutManager);
    }

    /**
     * 按当前编辑状态刷新标题、底栏和条目
     */
    public void refresh() {
        EditTextUtil.setEditTextsEnabled(activity.editMode, mEtTitle);
        // The bar shows only in edit mode for a module without bottomGone. For example, the
        // contact module in edit mode keeps it hidden.
        mLlBottom.setVisibility(activity.editMode && !bottomGone ? VISIBLE : GONE);
        if (!activity.editMode) {
            // Leaving edit mode also leaves item management.
            adapter.editable = false;
            mTvEditItem.setText(R.string.edit);
        }
        // Rebinds every row so the rows reflect the new mode and editable state.
        adapter.notifyDataSetChanged();
    }

    public String getTitle() {
        // Surrounding spaces are dropped: "  Intro " returns "Intro".
        return mEtTitle.getText().toString().trim();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Updated on every size change and 0 before the first layout.
        contentHeight = h;
    }
}
