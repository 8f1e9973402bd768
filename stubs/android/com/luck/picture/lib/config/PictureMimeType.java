package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureMimeType (library not served).
 */
public final class PictureMimeType {
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
