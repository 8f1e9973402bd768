/*
 * Base for full-screen dialogs with a back, title and right-text bar. onCreate inflates the
 * subclass layout, binds the optional bar views and sizes the window to fill the screen. It then
 * runs the subclass initView and wires whichever bar views the layout has. Back dismisses, the
 * title text comes from getTitleResId, and the right view always shows the save string and calls
 * onSave.
 */
package com.hc360.ruhexiu.view.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc360.ruhexiu.R;

public abstract class BaseFullDialog extends Dialog {
    protected BaseFullDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Set by the constructor, since the back-font step and the title and right-text steps read
     * it.
     */
    public Context mContext;

    @Nullable
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @Nullable
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @Nullable
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        // initView runs before the bar views are set up, so a title a subclass sets there is
        // overwritten by the getTitleResId text below.
        initView();
        if (null != mTvBack) {
            // Loads the icon font from assets for the back glyph. If iconfont.ttf is missing from
            // assets, createFromAsset throws.
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "iconfont.ttf");
            mTvBack.setTypeface(typeface);
            mTvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if (null != mTvTitle) {
            mTvTitle.setText(mContext.getResources().getString(getTitleResId()));
        }
        if (null != mTvRight) {
            mTvRight.setText(mContext.getResources().getString(getSaveResId()));
            mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onSave does not dismiss; closing is up to the subclass.
                    onSave();
                }
            });
        }
    }

    private int getSaveResId() {
        return R.string.save;
    }

    protected abstract void initView();

    protected abstract void onSave();

    protected abstract int getLayoutId();

    protected abstract int getTitleResId();
}
