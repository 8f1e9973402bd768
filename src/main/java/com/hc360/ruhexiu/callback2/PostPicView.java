package com.hc360.ruhexiu.callback2;

import com.hc360.ruhexiu.api.bean.PostPicInfo;

/**
 * 发布图片页面视图回调接口
 */
public interface PostPicView extends UserView {
    /**
     * 显示上传的图片
     *
     * @param postPicInfo 发布图片信息
     * @param id         图片ID
     */
    void showUploadedPic(PostPicInfo postPicInfo, String id);

    /**
     * 上传完成
     */
    void onUploadDone();
}
