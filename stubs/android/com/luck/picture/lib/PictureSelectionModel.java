package com.luck.picture.lib;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for PictureSelector's PictureSelectionModel (library not served). forResult starts the system camera
 * (its photo goes to a new MediaStore entry) or the system gallery for a result under the given request code.
 * Crop is done on the result as a centred cut to the aspect ratio, compression as a JPEG re-encode of pictures
 * above minimumCompressSize KB. imageSpanCount, previewImage, isCamera, isZoomAnim, sizeMultiplier and
 * circleDimmedLayer shape the library's own picker screens, which the system pickers do not take; they are kept
 * only.
 */
public class PictureSelectionModel {
    private final PictureSelector selector;
    private final Context context;
    private final int mimeType;
    private final boolean camera;
    private boolean compress, enableCrop;
    private int minimumCompressSize, aspectRatioX, aspectRatioY, selectionMode = PictureConfig.MULTIPLE;
    Uri cameraUri;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.context = selector.activity.getApplicationContext();
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel compress(boolean isCompress) {
        compress = isCompress;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        minimumCompressSize = size;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspect_ratio_x, int aspect_ratio_y) {
        aspectRatioX = aspect_ratio_x;
        aspectRatioY = aspect_ratio_y;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    /**
     * The library opens its own picker screens; this starts the system camera or document picker
     * and records itself as lastRequest for obtainMultipleResult.
     */
    public void forResult(int requestCode) {
        PictureSelector.lastRequest = this;
        cameraUri = null;
        Intent intent;
        if (camera) {
            intent = cameraIntent();
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType(mimeType == PictureConfig.TYPE_IMAGE ? "image/*" : "*/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE);
        }
        if (selector.fragment != null) selector.fragment.startActivityForResult(intent, requestCode);
        else selector.activity.startActivityForResult(intent, requestCode);
    }

    private Intent cameraIntent() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        cameraUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    LocalMedia toMedia(Uri uri) {
        LocalMedia media = new LocalMedia();
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : copyToCache(uri);
        media.setPath(path);
        // The library lets the user crop on its own screen; here the largest centred cut of the
        // ratio is taken, e.g. 4000×3000 at 16:9 gives width min(4000, 5333) = 4000, height 2250,
        // top 375.
        if (enableCrop && aspectRatioX > 0 && aspectRatioY > 0) {
            Bitmap source = BitmapFactory.decodeFile(path);
            if (source != null) {
                int width = Math.min(source.getWidth(), source.getHeight() * aspectRatioX / aspectRatioY);
                int height = width * aspectRatioY / aspectRatioX;
                media.setCutPath(saveJpeg(Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height), 100));
                media.setCut(true);
            }
        }
        // The library runs its own compressor; here quality 60 is used, and a file at or below the
        // limit, or one that cannot be decoded, keeps its own path as compress path.
        if (compress) {
            Bitmap source = new File(path).length() > minimumCompressSize * 1024L ? BitmapFactory.decodeFile(path) : null;
            media.setCompressPath(source != null ? saveJpeg(source, 60) : path);
            media.setCompressed(true);
        }
        return media;
    }

    private File newCacheFile() {
        File dir = new File(context.getCacheDir(), "picture");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + ".jpg");
    }

    private String copyToCache(Uri uri) {
        File file = newCacheFile();
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + uri, e);
        }
        return file.getPath();
    }

    private String saveJpeg(Bitmap bitmap, int quality) {
        File file = newCacheFile();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
        return file.getPath();
    }
}
