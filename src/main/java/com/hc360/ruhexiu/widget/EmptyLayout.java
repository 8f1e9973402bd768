/*
 * Overlay that uses an integer status to show a loading spinner, a network-error panel, a no-data
 * message, or nothing at all. The constructor reads emptyBackground, inflates layout_empty_loading
 * into itself, binds the children and applies the starting status 1, so a new layout shows the
 * spinner. setEmptyStatus and hide store a status and rerun updateVisibility. Retry clicks go to
 * the OnRetryListener.
 */
package com.hc360.ruhexiu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.hc360.ruhexiu.R;

public class EmptyLayout extends FrameLayout {

    private Context context;
    /**
     * Starts at 1 so the spinner shows as soon as the view is inflated.
     */
    private int emptyStatus = 1;
    private int backgroundColor;
    @BindView(R.id.empty_layout)
    FrameLayout mEmptyLayout;
    @BindView(R.id.empty_loading)
    SpinKitView mEmptyLoading;
    @BindView(R.id.rl_empty_container)
    View mRlEmptyContainer;
    @BindView(R.id.tv_net_error)
    TextView mTvEmptyMessage;
    @BindView(R.id.tv_go_home)
    TextView mTvGoHome;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;


    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stored before initAttributes, which reads attributes and inflates through this context.
        this.context = context;
        initAttributes(attrs);
    }

    public EmptyLayout(Context context) {
        this(context, null);
    }
    private OnRetryListener retryListener;

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.EmptyLayout);
        try {
            // Defaults to white when emptyBackground is not set; the recycle in finally runs even
            // if reading fails.
            backgroundColor = typedArray.getColor(R.styleable.EmptyLayout_emptyBackground, Color.WHITE);
        } finally {
            typedArray.recycle();
        }
        View.inflate(context, R.layout.layout_empty_loading, this);
        ButterKnife.bind(this);
        mEmptyLayout.setBackgroundColor(backgroundColor);
        // Must come after bind, since updateVisibility touches the bound children.
        updateVisibility();
    }

    public void setBgColor(@ColorInt int colorInt) {
        // Changes only the displayed color; the backgroundColor field keeps the XML value.
        mEmptyLayout.setBackgroundColor(colorInt);
    }
    public void hide(){
        emptyStatus = 1001;
        updateVisibility();
    }

    public void setEmptyStatus(int emptyStatus) {
        // Any value is stored, but only 1, 2, 3 and 1001 change what is visible; other values
        // leave the views as they were.
        this.emptyStatus = emptyStatus;
        updateVisibility();
    }

    public int getEmptyStatus() {
        return emptyStatus;
    }
    public void setNetErrorMessage(String message){
        mTvEmptyMessage.setText(message);
    }
    public void setEmptyMessage(String message){
        mTvNoData.setText(message);
    }
    // status: 1 = loading, 2 = network error, 3 = no data, 1001 = hidden
    private void updateVisibility() {
        switch (emptyStatus) {
            case 1:
                setVisibility(VISIBLE);
                mRlEmptyContainer.setVisibility(GONE);
                mEmptyLoading.setVisibility(VISIBLE);
                mTvNoData.setVisibility(GONE);
                break;
            case 2:
                setVisibility(VISIBLE);
                mEmptyLoading.setVisibility(GONE);
                mRlEmptyContainer.setVisibility(VISIBLE);
                mTvNoData.setVisibility(GONE);
                break;
            case 3:
                setVisibility(VISIBLE);
                mRlEmptyContainer.setVisibility(GONE);
                mEmptyLoading.setVisibility(GONE);
                mTvNoData.setVisibility(VISIBLE);
                break;
            case 1001:
                // Only the whole layout is hidden; child visibilities stay as the previous status
                // left them. Setting 1, 2 or 3 later makes the layout visible again.
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_re_try, R.id.tv_go_home})
    public void onClick(View view) {
        // Clicks on tv_go_home also reach this method, but only tv_re_try leads to an action, and
        // only when a retry listener is set.
        if (view.getId() == R.id.tv_re_try) {
            if (retryListener != null) {
                retryListener.onRetry();
            }
        }
    }
    public void setRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public interface OnRetryListener {
        void onRetry();
    }

    public TextView getTvNoData() {
        return mTvNoData;
    }
}
