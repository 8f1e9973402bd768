package com.hc360.ruhexiu.view.base;

import android.graphics.Bitmap;

import java.io.File;

public interface ImageSaveCallback {
    /**
     * Reports a saved image file together with its source bitmap and the upload tag.
     */
    void onImageSaved(File imageFile, Bitmap sourceBitmap, String uploadTag);
}
