/*
 * Uses a horizontal RecyclerView with a PagerSnapHelper as the banner's pager. Its adapter asks
 * the holder creator for each page holder and binds it from the list. The list is kept by
 * reference, so changes to it appear only after notifyDataSetChanged. A scroll listener records
 * the page that settles and passes the events on. The indicator dots are rebuilt from the list
 * size, and the turning task steps through the pages, wrapping from the last to the first.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ConvenientBanner 2.x (library not served): a horizontal, page-snapping RecyclerView whose pages
 * are made by the holder creator from the given list (kept by reference), with a row of indicator dots and an
 * optional automatic turn to the next page.
 */
public class ConvenientBanner<T> extends RelativeLayout {
    private final RecyclerView mPager;
    private final LinearLayoutManager mLayoutManager;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private final LinearLayout mIndicator;
    private final PageAdapter mAdapter = new PageAdapter();
    private List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator mCreator;
    private int[] mIndicatorIds;
    private OnItemClickListener mItemClickListener;
    private OnPageChangeListener mPageChangeListener;
    private int mCurrentItem;
    private long mTurningTime;
    private boolean mTurning;
    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            if (mDatas.size() > 1) setCurrentItem((mCurrentItem + 1) % mDatas.size(), true);
            postDelayed(this, mTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mPager.setLayoutManager(mLayoutManager);
        mPager.setAdapter(mAdapter);
        mSnapHelper.attachToRecyclerView(mPager);
        mPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                View page = mSnapHelper.findSnapView(mLayoutManager);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && page != null && mLayoutManager.getPosition(page) != mCurrentItem) {
                    select(mLayoutManager.getPosition(page));
                    if (mPageChangeListener != null) mPageChangeListener.onPageSelected(mCurrentItem);
                }
                if (mPageChangeListener != null) mPageChangeListener.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mPageChangeListener != null) mPageChangeListener.onScrolled(recyclerView, dx, dy);
            }
        });
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
        addView(mIndicator, params);
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mCreator = holderCreator;
        mDatas = datas;
        mAdapter.notifyDataSetChanged();
        if (mIndicatorIds != null) setPageIndicator(mIndicatorIds);
        return this;
    }

    /** page_indicatorId: {normal dot, selected dot}. */
    public ConvenientBanner setPageIndicator(int[] page_indicatorId) {
        mIndicatorIds = page_indicatorId;
        mIndicator.removeAllViews();
        int pad = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(pad, 0, pad, 0);
            dot.setImageResource(page_indicatorId[i == mCurrentItem ? 1 : 0]);
            mIndicator.addView(dot);
        }
        return this;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        mTurningTime = autoTurningTime;
        mTurning = true;
        removeCallbacks(mTurnTask);
        postDelayed(mTurnTask, autoTurningTime);
        return this;
    }

    /** A touch pauses the automatic turning until the finger is lifted. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) removeCallbacks(mTurnTask);
        else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mTurning) postDelayed(mTurnTask, mTurningTime);
        return super.dispatchTouchEvent(ev);
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
        mAdapter.notifyDataSetChanged();
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        mPageChangeListener = onPageChangeListener;
        return this;
    }

    /** Rebinds every page from the list, rebuilds the dots and goes back to the first page. */
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
        if (mIndicatorIds != null) setPageIndicator(mIndicatorIds);
        setCurrentItem(0, false);
    }

    public ConvenientBanner setCurrentItem(int position, boolean smoothScroll) {
        if (smoothScroll) {
            mPager.smoothScrollToPosition(position);
        } else {
            mPager.scrollToPosition(position);
            select(position);
        }
        return this;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    private void select(int position) {
        mCurrentItem = position;
        for (int i = 0; mIndicatorIds != null && i < mIndicator.getChildCount(); i++) {
            ((ImageView) mIndicator.getChildAt(i)).setImageResource(mIndicatorIds[i == position ? 1 : 0]);
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return mCreator.createHolder(LayoutInflater.from(parent.getContext()).inflate(mCreator.getLayoutId(), parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            holder.updateUI(mDatas.get(position));
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onItemClick(holder.getAdapterPosition());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mCreator == null ? 0 : mDatas.size();
        }
    }
}
