package com.hc360.ruhexiu.callback2;

import com.hc360.ruhexiu.view.base.PageLifecycle;

/**
 * 分享页面 View 接口
 */
public interface ShareView extends PageLifecycle {
    /**
     * 更新数据成功
     *
     * @param title 标题
     * @param intro 简介
     */
    void onUpdated(String title, String intro);

    /**
     * 更新失败
     */
    void onUpdateFailed();
}
