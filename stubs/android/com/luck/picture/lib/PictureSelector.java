package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector 2.x (library not served). It picks through the system's own camera and gallery
 * (see PictureSelectionModel.forResult), and obtainMultipleResult turns what they hand back into LocalMedia.
 */
public final class PictureSelector {
    /** The request started last; its camera output and crop/compress options apply to the result. */
    static PictureSelectionModel lastRequest;
    final Activity activity;
    final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    /**
     * The gallery's picks (clip data or data Uri) or else the camera's output, each as a local file: a file Uri
     * is taken as it is, other Uris are copied into the app's cache first.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (lastRequest == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (lastRequest.cameraUri != null) {
            uris.add(lastRequest.cameraUri);
        }
        for (Uri uri : uris) result.add(lastRequest.toMedia(uri));
        return result;
    }
}
