package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

/**
 * 分享功能契约
 */
public interface ShareContract extends UiCallback {
    /**
     * 更新说明书
     * @param insId 说明书ID
     * @param title 标题
     * @param intro 简介
     */
    void updateInstruction(int insId, String title, String intro);
}
