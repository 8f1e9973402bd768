/*
 * Base for full-screen popup windows. The constructor inflates the subclass layout, binds the
 * optional back, title and right views, and sizes and animates the window. It also makes the popup
 * focusable and closes it on an outside touch, then wires the bar views. The show methods place
 * the popup relative to an anchor view and then call the subclass onShow.
 */
package com.hc360.ruhexiu.view.base;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc360.ruhexiu.R;

public abstract class BaseFullPop extends PopupWindow {
    public Context mContext;
    @Nullable
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @Nullable
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @Nullable
    @BindView(R.id.tv_right)
    TextView mTvRight;
    public View mContentView;

    public BaseFullPop(Context context) {
        super(context);
        mContext = context;
        // getLayoutId, getTitleResId, initHeight and initOutsideTouchable are all called from this
        // constructor, before any subclass constructor body runs. Their overrides therefore must
        // not rely on subclass fields.
        mContentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(mContentView);
        ButterKnife.bind(this, mContentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        initHeight();
        setAnimationStyle(R.style.PopupWindowStyle);

        setFocusable(true);
        setTouchable(true);
        initOutsideTouchable();
        setBackgroundDrawable(new ColorDrawable());// 需要先给popwindow设置一个背景颜色才可以点外部消失。

        // 点击弹窗外部区域时关闭弹窗
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    closePop();
                }

                // Returning false lets the popup handle the touch as usual once closePop has run.
                return false;
            }
        });

        if (null != mTvBack) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
            mTvBack.setTypeface(typeface);
            mTvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePop();
                }
            });
        }
        if (null != mTvTitle) {
            mTvTitle.setText(context.getResources().getString(getTitleResId()));
        }
        if (null != mTvRight) {
            mTvRight.setText(context.getResources().getString(getSaveResId()));
            mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightClick();
                }
            });
        }
    }

    public void closePop() {
        dismiss();
    }

    public void initOutsideTouchable() {
        setOutsideTouchable(true);
    }

    public void initHeight() {
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BaseFullPop showAbove(View anchor) {
        int h = anchor.getHeight();
        int h2 = getHeight();
        // The popup moves up by the anchor height plus its own height, so its bottom meets the
        // anchor's top. For example, a 100px anchor and a 300px popup give -400. getHeight returns
        // the value initHeight set, so with the default MATCH_PARENT (-1) the offset is only -(h -
        // 1).
        int off = -(h + h2);
        showAsDropDown(anchor, 0, off);
        onShow();
        return this;
    }

    public BaseFullPop showWithOffset(View anchor, int offset) {
        // offset is in pixels and is negated, so a positive value raises the popup from its
        // drop-down position below the anchor.
        showAsDropDown(anchor, 0, -offset);
        onShow();
        return this;
    }

    @Nullable
    public TextView getRightView() {
        return mTvRight;
    }

    @Nullable
    public TextView getBackView() {
        return mTvBack;
    }


    public String getString(int stringRes) {
        return mContext.getResources().getString(stringRes);
    }

    private int getSaveResId() {
        return R.string.save;
    }

    protected abstract int getTitleResId();

    protected abstract int getLayoutId();

    protected abstract void onShow();

    protected abstract void onRightClick();
}
