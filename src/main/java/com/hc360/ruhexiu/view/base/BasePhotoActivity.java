/*
 * Lets an activity get one image from the camera or the gallery through PictureSelector, with
 * runtime permissions handled by EasyPermissions, and passes each chosen file and its decoded
 * bitmap to onImageSaved. The pick dialog built in initListener calls onCameraChosen,
 * onGalleryChosen or onPickCancelled. The first two either open the picker at once or request
 * permissions under a request code, and onPermissionsGranted resumes the action for that code once
 * every permission is granted. The picker's result comes back through onActivityResult under
 * CHOOSE_REQUEST. Both openers dismiss the dialog, so initListener must have run before either is
 * reached.
 */
package com.hc360.ruhexiu.view.base;

import android.Manifest;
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

public abstract class BasePhotoActivity<T extends FileChooseCallback> extends BaseActivity<T> implements PageListener, ImageSaveCallback, EasyPermissions.PermissionCallbacks {
    public PhotoPickDialog dialog;
    /**
     * Checked as one set: hasPermissions needs all four, and a request always asks for all four
     * even if only one is missing.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Threshold in kilobytes, given to minimumCompressSize and compared, times 1024, against the
     * original file's byte length in onActivityResult.
     */
    private int minCompressSize = 200;

    /**
     * Empty means no crop and no circle, "1:1" shows a circular dim layer, and any other "w:h"
     * enables crop at that ratio.
     */
    private String aspectRatio = "";

    /**
     * Passed unchanged with every saved image; showPickDialog resets it to empty.
     */
    private String uploadTag = "";

    @Override
    protected void initListener() {
        // This activity is both the dialog's context and its listener; openCamera and openGallery
        // dismiss it without a null check.
        dialog = new PhotoPickDialog(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a successful result and the picker's request code are needed, so cancelled picks
        // and other requests only reach super.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true

            for (LocalMedia media : selectList) {
                // A cropped image always uses the crop path. Otherwise the compressed path is used
                // only when compression ran and the original exceeds the threshold. Example at
                // 200: an original of 300 KB (307200 > 204800 bytes) uses getCompressPath, while
                // 150 KB keeps getPath.
                if (media.isCompressed()) {
                    // 原图大于压缩阈值时才使用压缩后的文件
                    if (new File(media.getPath()).length() > minCompressSize * 1024) {
                        // Each path is used twice, once wrapped as a File and once decoded; if
                        // decodeFile cannot decode it, the null bitmap is passed on as is.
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
     * Opens the camera. If any permission is missing it requests the whole set under RC_CAMERA, and
     * onPermissionsGranted resumes with the same code.
     */
    @Override
    public void onCameraChosen() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            openCamera();
        } else {
            // Integer.valueOf boxes the resource id and getString unboxes it, so the same string
            // id is used as the rationale text.
            EasyPermissions.requestPermissions(this, getString(Integer.valueOf(R.string.camera_permission)), Constant.RC_CAMERA, permissions);
        }
    }

    private void openCamera() {
        PictureSelectionModel model = PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .minimumCompressSize(minCompressSize);//图片大于多少kb 才请求压缩
        // Example: "16:9" splits to [16, 9] and enables crop at 16 by 9. "1:1" only sets the
        // circle layer and leaves crop off. A value like "16" or "a:b" throws inside the try, and
        // the camera still opens with whatever was set before the throw.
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
        // The result returns to onActivityResult under CHOOSE_REQUEST; the dialog closes only
        // after the picker is launched.
        model.forResult(PictureConfig.CHOOSE_REQUEST);
        dialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted permissions are collected by index, but one denial suppresses the callback.
        // Example: [GRANTED, DENIED, GRANTED, GRANTED] calls nothing, and four grants pass a
        // four-entry list.
        boolean isAllGranted = true;
        List<String> list = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
            } else {
                // Skips any index past the end of permissions when grantResults is the longer
                // array.
                if (permissions.length > i) {
                    list.add(permissions[i]);
                }
            }
        }
        // An empty grantResults leaves isAllGranted true with an empty list, which
        // onPermissionsGranted then ignores.
        if (isAllGranted) {
            onPermissionsGranted(requestCode, list);
        }
    }

    /**
     * Resumes the action that asked: RC_CAMERA opens the camera, RC_PHOTO the gallery, RC_CAMERA_PHOTO the pick
     * dialog. An empty list does nothing.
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
        // Only the three photo request codes show the toast; any other code passes silently.
        if (requestCode == Constant.RC_CAMERA || requestCode == Constant.RC_PHOTO || requestCode == Constant.RC_CAMERA_PHOTO) {
            ToastUtil.showLongToast(this, getString(Integer.valueOf(R.string.open_camera)));
        }
    }

    /**
     * Opens the gallery after the same permission check as the camera, under request code RC_PHOTO.
     */
    @Override
    public void onGalleryChosen() {
        // Uses the same four-permission set as the camera, and the gallery grid below also shows a
        // camera button.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            openGallery();
        } else {
            EasyPermissions.requestPermissions(this, getString(Integer.valueOf(R.string.pics_permission)), Constant.RC_PHOTO, permissions);
        }
    }

    /**
     * Single-selection gallery with a camera button in the grid. Crop starts off and is enabled
     * only by a non-"1:1" aspectRatio.
     */
    private void openGallery() {
        // SINGLE selection means the loop in onActivityResult normally sees one item.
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
                .minimumCompressSize(minCompressSize);// 小于多少kb的图片不压缩
        // Same ratio parsing and silent failure as openCamera; crop turns on only for a non-"1:1"
        // ratio.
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
        // Does nothing if initListener has not yet created the dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showPickDialog() {
        // The empty tag is set only when the dialog exists, so images from this pick are reported
        // with the default tag.
        if (dialog != null) {
            dialog.show();
            uploadTag = "";
        }
    }

}
