package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

/**
 * 分享功能契约
 */
public interface ShareContract extends UiCallback {
    /**
     * 分享
     * @param id 表单ID
     * @param type 分享类型
     * @param content 分享内容
     */
    void updateInstruction(int id, String type, String content);
}
