package com.luck.picture.lib.photoview;

import android.widget.ImageView;

/**
 * Stand-in for PictureSelector's PhotoView listener for taps beside the picture (library not served).
 */
public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
