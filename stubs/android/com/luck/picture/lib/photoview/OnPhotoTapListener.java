package com.luck.picture.lib.photoview;

import android.widget.ImageView;

/**
 * Stand-in for PictureSelector's PhotoView tap listener (library not served): x and y are the tap's place in the
 * shown picture, each from 0 to 1.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
