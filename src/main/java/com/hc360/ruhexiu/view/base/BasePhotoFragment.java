/*
 * Gives a fragment one-image picking from the camera or the gallery through PictureSelector,
 * behind a storage-permission check done with EasyPermissions, and passes each result file and its
 * bitmap to onImageSaved. The dialog from initListener calls onCameraChosen, onGalleryChosen or
 * onPickCancelled. A missing permission leads to a request under a code, and onPermissionsGranted
 * later resumes the matching action. Picker results return via onActivityResult. uploadTag is set
 * by setUploadTag or cleared by showPickDialog and goes out with every image of the next pick.
 */
package com.hc360.ruhexiu.view.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.callback.PageListener;
import com.hc360.ruhexiu.engine.Constant;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.widget.PhotoPickDialog;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BasePhotoFragment<T extends FileChooseCallback> extends BaseFragment<T> implements PageListener, ImageSaveCallback, EasyPermissions.PermissionCallbacks {
    public PhotoPickDialog dialog;

    /**
     * Only the two storage permissions are checked and requested here, for the camera path as well
     * as the gallery.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private int minCompressSize = 200;

    /**
     * The Integer is unboxed, so null throws a NullPointerException. The new value affects both
     * the picker threshold and the size comparison in onActivityResult for later picks.
     */
    public void setMinCompressSize(Integer minCompressSize) {
        this.minCompressSize = minCompressSize;
    }

    private String aspectRatio = "";

    private String uploadTag = "";// 默认 Tag

    @Override
    protected void initListener() {
        // mContext is the dialog's context and this fragment its listener; both openers dismiss
        // the dialog without a null check.
        dialog = new PhotoPickDialog(mContext, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity.RESULT_OK is used because the constant belongs to Activity, not Fragment.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true

            for (LocalMedia media : selectList) {
                // A crop path wins whenever isCut is true. Otherwise, at the default 200, a 500 KB
                // original (512000 > 204800 bytes) uses the compressed file and a 100 KB one keeps
                // the original.
                if (media.isCompressed()) {
                    // 原图大于压缩阈值时才使用压缩后的文件
                    if (new File(media.getPath()).length() > minCompressSize * 1024) {
                        // Each chosen path is wrapped as a File and also decoded; a file that
                        // cannot be decoded gives a null bitmap.
                        onImageSaved(new File(media.isCut() ? media.getCutPath() : media.getCompressPath()), BitmapFactory.decodeFile(media.isCut() ? media.getCutPath() : media.getCompressPath()), uploadTag);
                    } else {
                        onImageSaved(new File(media.isCut() ? media.getCutPath() : media.getPath()), BitmapFactory.decodeFile(media.isCut() ? media.getCutPath() : media.getPath()), uploadTag);
                    }
                } else {
                    onImageSaved(new File(media.isCut() ? media.getCutPath() : media.getPath()), BitmapFactory.decodeFile(media.isCut() ? media.getCutPath() : media.getPath()), uploadTag);
                }
            }

        }
    }


    /**
     * Opens the camera. If either storage permission is missing it requests both under RC_CAMERA, and
     * the grant callback then resumes it.
     */
    @Override
    public void onCameraChosen() {
        // Permissions are checked against mContext, but the fragment itself is passed to
        // requestPermissions so that the results come back to this fragment.
        if (EasyPermissions.hasPermissions(mContext, permissions)) {
            openCamera();
        } else {
            EasyPermissions.requestPermissions(this, getString(Integer.valueOf(R.string.camera_permission)), Constant.RC_CAMERA, permissions);
        }
    }

    private void openCamera() {
        PictureSelectionModel model = PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .minimumCompressSize(minCompressSize);//图片大于多少kb 才请求压缩
        // Example: "4:3" enables crop at 4 by 3 and "1:1" only adds the circle layer. A malformed
        // ratio throws inside the try and the camera opens anyway.
        if (!TextUtils.isEmpty(aspectRatio)) {
            try {
                if (aspectRatio.equals("1:1")) {
                    model.circleDimmedLayer(true);
                } else {
                    String[] aspect = aspectRatio.split(":");
                    model.enableCrop(true)
                            .withAspectRatio(Integer.parseInt(aspect[0]), Integer.parseInt(aspect[1]));
                }

            } catch (Exception e) {

            }
        }
        // The result returns to onActivityResult under CHOOSE_REQUEST, then the dialog closes.
        model.forResult(PictureConfig.CHOOSE_REQUEST);
        dialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One denial blocks the callback. For example, [GRANTED, DENIED] calls nothing, and two
        // grants pass both names to onPermissionsGranted.
        boolean isAllGranted = true;
        List<String> list = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
            } else {
                // Guards indexes that go past the permissions array.
                if (permissions.length > i) {
                    list.add(permissions[i]);
                }
            }
        }
        // An empty result array still counts as all granted, but its empty list is ignored
        // downstream.
        if (isAllGranted) {
            onPermissionsGranted(requestCode, list);
        }
    }

    /**
     * RC_CAMERA resumes the camera, RC_PHOTO the gallery, RC_CAMERA_PHOTO reopens the dialog. Nothing runs if the
     * list is empty.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        if (list.size() > 0) {
            if (requestCode == Constant.RC_CAMERA) {
                openCamera();
            } else if (requestCode == Constant.RC_PHOTO) {
                openGallery();
            } else if (requestCode == Constant.RC_CAMERA_PHOTO) {
                showPickDialog();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // The toast shows only for the three photo request codes.
        if (requestCode == Constant.RC_CAMERA || requestCode == Constant.RC_PHOTO || requestCode == Constant.RC_CAMERA_PHOTO) {
            ToastUtil.showLongToast(mContext, getString(Integer.valueOf(R.string.open_camera)));
        }
    }

    /**
     * Opens the gallery, first requesting storage permissions under RC_PHOTO if either is missing.
     */
    @Override
    public void onGalleryChosen() {
        if (EasyPermissions.hasPermissions(mContext, permissions)) {
            openGallery();
        } else {
            EasyPermissions.requestPermissions(this, getString(Integer.valueOf(R.string.pics_permission)), Constant.RC_PHOTO, permissions);
        }
    }

    private void openGallery() {
        // Single selection with a camera button in the grid; crop stays off unless a non-"1:1"
        // aspectRatio turns it on.
        PictureSelectionModel model = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)// 每行显示个数
                .previewImage(true)// 是否可预览图片
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .minimumCompressSize(minCompressSize);//图片大于多少kb 才请求压缩
        // Parsing failures are swallowed, as in openCamera.
        if (!TextUtils.isEmpty(aspectRatio)) {
            try {
                if (aspectRatio.equals("1:1")) {
                    model.circleDimmedLayer(true);
                } else {
                    String[] aspect = aspectRatio.split(":");
                    model.enableCrop(true)
                            .withAspectRatio(Integer.parseInt(aspect[0]), Integer.parseInt(aspect[1]));
                }

            } catch (Exception e) {

            }
        }
        model.forResult(PictureConfig.CHOOSE_REQUEST);
        dialog.dismiss();
    }

    @Override
    public void onPickCancelled() {
        // Does nothing before initListener has created the dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showPickDialog() {
        if (dialog != null) {
            dialog.show();
            // Clearing the tag here means a pick started from this method is reported with the
            // empty default tag.
            uploadTag = "";// 默认 Tag
        }
    }

    /**
     * Also shows the dialog. The tag is stored only when the dialog exists, and it stays in place
     * until showPickDialog clears it.
     */
    public void setUploadTag(String uploadTag) {
        if (dialog != null) {
            dialog.show();
            this.uploadTag = uploadTag;
        }
    }

}
