/*
 * Shows a dialog pinned to the bottom of the screen with three choices: camera, gallery or cancel.
 * Each tap is forwarded to the PageListener given at construction. The constructor applies the
 * bottom-dialog style and stores the listener. onCreate then inflates the layout, widens the
 * window to full width at the bottom, and only after that looks up and wires the three text views.
 */
package com.hc360.ruhexiu.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.callback.PageListener;

public class PhotoPickDialog extends Dialog {
    Context context;
    PageListener listener;

    public PhotoPickDialog(Context context, PageListener listener) {
        // The style resource is passed to the Dialog constructor, so it is in effect before
        // onCreate builds the window content.
        super(context, R.style.BottomDialogStyle);
        this.context = context;
        this.listener = listener;
    }

    TextView tvCamera, tvPhoto, tvCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_layout);
        Window window = getWindow();
        // Clearing the decor view's padding lets the full-width layout below reach the screen
        // edges instead of stopping at the window background's insets.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The changed attributes take effect only once written back with setAttributes.
        window.setAttributes(lp);

        // These lookups must follow setContentView, because findViewById returns null before the
        // layout is inflated.
        tvCamera = findViewById(R.id.tv_camera);
        tvPhoto = findViewById(R.id.tv_photo);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // None of the three choices dismisses the dialog here.
                listener.onCameraChosen();
            }
        });
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGalleryChosen();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPickCancelled();
            }
        });
    }
}
