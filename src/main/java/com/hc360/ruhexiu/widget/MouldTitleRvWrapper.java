/*
 * Horizontal strip of icon titles for PickMouldActivity, with an add action and a change action in
 * its footer. The constructor inflates the layout into this view, binds it, and gives the list the
 * icons list through PickMouldTitleAdapter. Add opens a MouldAddPop above the activity's toolbar.
 * Change opens MouldChangeDialog with the current icons and, when the dialog reports back, swaps
 * the new list into both this view and the adapter and redraws.
 */
package com.hc360.ruhexiu.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.adapter.PickMouldTitleAdapter;
import com.hc360.ruhexiu.api.bean.moulddetail.IconInfo;
import com.hc360.ruhexiu.callback.OnIconsLoadedListener;
import com.hc360.ruhexiu.view.mould.PickMouldActivity;

import java.util.ArrayList;
import java.util.List;

public class MouldTitleRvWrapper extends LinearLayout {
    private PickMouldActivity activity;
    //当前标签的图标集合
    private List<IconInfo> icons;
    private PickMouldTitleAdapter adapter;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_icon_add)
    TextView mTvIconAdd;
    @BindView(R.id.tv_add_title)
    TextView mTvAddTitle;
    @BindView(R.id.ll_add)
    LinearLayout mLlAdd;
    @BindView(R.id.tv_icon_change)
    TextView mTvIconChange;
    @BindView(R.id.tv_change_title)
    TextView mTvChangeTitle;
    @BindView(R.id.ll_change)
    LinearLayout mLlChange;
    @BindView(R.id.fl_foot)
    FrameLayout mFlFoot;

    public MouldTitleRvWrapper(Context context) {
        this(context, null);
    }

    public MouldTitleRvWrapper(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so the layout is always inflated and bound before any field
     * is used.
     */
    public MouldTitleRvWrapper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root adds the layout's views as children, which
        // ButterKnife.bind then finds.
        View.inflate(context, R.layout.layout_mould_title_rv_wrapper, this);
        ButterKnife.bind(this);
        icons = new ArrayList<>();
        mRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is turned off, so the list does not pass its scrolls on to a scrolling
        // parent.
        mRv.setNestedScrollingEnabled(false);
        // Declares that adapter changes do not alter the RecyclerView's own size, so it can skip
        // re-measuring itself when items change.
        mRv.setHasFixedSize(true);
        // The context must be a PickMouldActivity; any other context throws ClassCastException
        // here.
        activity = (PickMouldActivity) context;
        adapter = new PickMouldTitleAdapter(R.layout.rv_pick_mould_title, icons, activity);
        mRv.setAdapter(adapter);
    }

    @OnClick({R.id.ll_add, R.id.ll_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                // A new pop is built on each click, anchored above the activity's toolbar.
                MouldAddPop pop = new MouldAddPop(activity);
                pop.showAbove(activity.mRlToolBar);
                break;
            case R.id.ll_change:
                // The dialog receives the current icons list to work on.
                MouldChangeDialog dialog = new MouldChangeDialog(activity, icons, new OnIconsLoadedListener() {
                    @Override
                    public void onIconsLoaded(List<IconInfo> iconInfoList, int dragPosition, int targetPosition) {
                        // The dialog's list replaces the field and the adapter's data instead of
                        // being copied into them. The two int arguments are not used.
                        icons = iconInfoList;
                        adapter.mData = icons;
                        adapter.notifyDataSetChanged();
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }
}
