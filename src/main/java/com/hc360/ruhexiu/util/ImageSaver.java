/*
 * Writes a Bitmap as a JPEG to shared external storage and shows a toast with the result.
 * saveImageToAlbum tries the Camera folder under DCIM first. If that write throws, it passes the
 * same bitmap and name to saveImageToAppDir, which writes to its own folder at the storage root.
 * Only the album path asks the media scanner to index the new file.
 */
package com.hc360.ruhexiu.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.hc360.ruhexiu.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

    public static void saveImageToAlbum(Context context, Bitmap bitmap ,String imgName) {

        // The Camera folder is not created here; if it is missing, opening the stream throws and
        // the app-folder fallback runs.
        String storePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        File file = null;
        FileOutputStream fileOutputStream = null;
        try {
            file = new File(storePath, imgName+".jpg");
            if (file.exists()) {
                file.delete();
            }
            fileOutputStream = new FileOutputStream(file);
            if (null != fileOutputStream) {
                // Quality is 90 here and 100 in the app-folder save. The name gets ".jpg" added
                // here but is used as given there.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            }
        } catch (Exception e) {
            // fall back to the app's own folder when the album cannot be written; that path shows
            // its own toast, and there is no album file to scan
            saveImageToAppDir(context,bitmap ,imgName);
            return;
        } finally {
            // The finally block still runs after the return in the catch, so the stream is closed
            // on the fallback path too.
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The scan adds the written file to the gallery, as its only copy.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        Toast.makeText(context, context.getResources().getString(R.string.save_success), Toast.LENGTH_SHORT).show();
    }

    public static void saveImageToAppDir(Context context, Bitmap bitmap ,String imgName) {
        FileOutputStream fileOutputStream = null;
        File appDir = new File(Environment.getExternalStorageDirectory(), "ruhexiu");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File file = new File(appDir, imgName);
        if (file.exists()) {
            file.delete();
        }
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            // A partly written file is deleted on failure, and the failure is shown instead of the
            // saved toast.
            file.delete();
            e.printStackTrace();
            Toast.makeText(context, context.getResources().getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
            return;
        } finally {
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Toast.makeText(context, context.getResources().getString(R.string.save_ruhexiu), Toast.LENGTH_SHORT).show();
    }
}
