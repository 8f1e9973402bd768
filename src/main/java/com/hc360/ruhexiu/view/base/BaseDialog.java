/*
 * Base for dialogs anchored to the bottom of the screen. onCreate inflates the subclass layout,
 * binds the optional title, save and cancel views, and stretches the window to full width at the
 * bottom. It then wires cancel to onCancel followed by dismiss, and save to onSave. show runs the
 * subclass onShow after the dialog is displayed.
 */
package com.hc360.ruhexiu.view.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc360.ruhexiu.R;

public abstract class BaseDialog extends Dialog {
    public Context mContext;
    @Nullable
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @Nullable
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @Nullable
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    protected abstract int getLayoutId();

    protected abstract int getTitleResId();
    protected abstract void onShow();
    protected abstract void onSave();

    public void onCancel() {
    }

    public BaseDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        Window window = getWindow();
        // Clearing the decor view padding lets the MATCH_PARENT width reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;//设置dialog在屏幕底部
        window.setAttributes(wlp);
        if (null != mTvCancel) {
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancel();
                    // onCancel runs before dismiss, so an override still sees the dialog open.
                    dismiss();
                }
            });

        }
        if (null != mTvTitle) {
            mTvTitle.setText(mContext.getResources().getString(getTitleResId()));
        }
        if (null != mTvSave) {
            mTvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Save does not dismiss; the subclass onSave decides whether to close the
                    // dialog.
                    onSave();
                }
            });

        }
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first display, so onShow already sees bound views and
        // the title set.
        super.show();
        onShow();
    }

    public String getString(Integer stringRes) {
        return mContext.getResources().getString(stringRes);
    }

    public TextView getTitleView() {
        return mTvTitle;
    }
}
