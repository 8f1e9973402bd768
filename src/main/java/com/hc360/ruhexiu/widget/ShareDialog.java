package com.hc360.ruhexiu.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.callback.OnActionListener;

/**
 * 分享弹窗: a bottom sheet with two targets. WeChat chat calls onShareToFriend, WeChat moments
 * calls onShareToMoments; the caller hides the dialog and sends the share. Cancel only closes it.
 */
public class ShareDialog extends Dialog {
    private OnActionListener listener;

    public ShareDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        // Full width at the bottom of the screen, as PhotoPickDialog.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        findViewById(R.id.tv_wx_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareToFriend();
            }
        });
        findViewById(R.id.tv_wx_moments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareToMoments();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
