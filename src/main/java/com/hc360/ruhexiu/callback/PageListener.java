package com.hc360.ruhexiu.callback;

/**
 * The photo pick dialog's choice: camera, gallery or cancel.
 */
public interface PageListener {
    void onGalleryChosen();

    void onPickCancelled();

    void onCameraChosen();
}
