package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (library not served). It holds one content view from XML. Pulling the
 * content down past the header's height, or autoRefresh(), calls the OnRefreshListener; pulling it up past the
 * footer's height, scrolling its list to the end, or autoLoadMore(), calls the OnLoadMoreListener. The content
 * stays shifted until finishRefresh()/finishLoadMore().
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private View mContent, mScrollable;
    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true, mRefreshing, mLoading;
    /** Content shift in px: above 0 shows the header, below 0 the footer. */
    private int mOffset;
    private float mDownY;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) return;
        mContent = getChildAt(0);
        mScrollable = findList(mContent);
        if (mScrollable instanceof RecyclerView) {
            ((RecyclerView) mScrollable).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) autoLoadMore();
                }
            });
        }
    }

    private static View findList(View view) {
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findList(((ViewGroup) view).getChildAt(i));
                if (found instanceof RecyclerView) return found;
            }
        }
        return view;
    }

    /**
     * Takes only ClassicsHeader, where the library accepts any RefreshHeader; a second call
     * replaces the first header.
     */
    @Override
    public RefreshLayout setRefreshHeader(ClassicsHeader header) {
        if (mHeader != null) removeView(mHeader);
        mHeader = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(ClassicsFooter footer) {
        if (mFooter != null) removeView(mFooter);
        mFooter = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading || mRefreshListener == null) return false;
        mRefreshing = true;
        if (mHeader != null) {
            mHeader.setText(ClassicsHeader.REFRESH_HEADER_REFRESHING);
            // Jumps to the open position at once, where the library animates the content down.
            moveTo(mHeader.getMeasuredHeight());
        }
        mRefreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mRefreshing || mLoading || !mEnableLoadMore || mLoadMoreListener == null) return false;
        mLoading = true;
        if (mFooter != null) {
            mFooter.setText(ClassicsFooter.REFRESH_FOOTER_LOADING);
            moveTo(-mFooter.getMeasuredHeight());
        }
        mLoadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            if (mHeader != null) mHeader.setText(ClassicsHeader.REFRESH_HEADER_PULLING);
            // Closes at once, where the library first shows the header's finished state and
            // animates back.
            moveTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mLoading) {
            mLoading = false;
            if (mFooter != null) mFooter.setText(ClassicsFooter.REFRESH_FOOTER_PULLING);
            moveTo(0);
        }
        return this;
    }

    private void moveTo(int offset) {
        mOffset = offset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        if (mContent != null) mContent.layout(0, mOffset, width, mOffset + height);
        if (mHeader != null) mHeader.layout(0, mOffset - mHeader.getMeasuredHeight(), width, mOffset);
        if (mFooter != null) mFooter.layout(0, height + mOffset, width, height + mOffset + mFooter.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = ev.getY();
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || mRefreshing || mLoading || mScrollable == null) return false;
        float dy = ev.getY() - mDownY;
        return dy > mTouchSlop && mHeader != null && !mScrollable.canScrollVertically(-1)
                || dy < -mTouchSlop && mFooter != null && mEnableLoadMore && !mScrollable.canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing || mLoading) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel becomes the shift, e.g. a 200 px drag moves the content
                // 100 px; the library applies its own damped drag instead.
                int offset = (int) ((ev.getY() - mDownY) / 2);
                if (offset > 0 && mHeader != null) {
                    mHeader.setText(offset >= mHeader.getMeasuredHeight() ? ClassicsHeader.REFRESH_HEADER_RELEASE : ClassicsHeader.REFRESH_HEADER_PULLING);
                    moveTo(offset);
                } else if (offset < 0 && mFooter != null && mEnableLoadMore) {
                    mFooter.setText(-offset >= mFooter.getMeasuredHeight() ? ClassicsFooter.REFRESH_FOOTER_RELEASE : ClassicsFooter.REFRESH_FOOTER_PULLING);
                    moveTo(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean started = mHeader != null && mOffset > 0 && mOffset >= mHeader.getMeasuredHeight() && autoRefresh()
                        || mFooter != null && mOffset < 0 && -mOffset >= mFooter.getMeasuredHeight() && autoLoadMore();
                if (!started) moveTo(0);
                return true;
        }
        return false;
    }
}
