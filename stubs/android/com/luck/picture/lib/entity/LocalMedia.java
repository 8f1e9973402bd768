package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector's LocalMedia (library not served): one picked picture as a local file path, with
 * the paths of its cropped and compressed copies when those were made.
 */
public class LocalMedia {
    private String path, cutPath, compressPath;
    private boolean cut, compressed;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCut() {
        return cut;
    }

    public void setCut(boolean cut) {
        this.cut = cut;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
