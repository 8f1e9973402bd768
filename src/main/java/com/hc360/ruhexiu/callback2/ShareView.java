package com.hc360.ruhexiu.callback2;

import com.hc360.ruhexiu.view.base.PageLifecycle;

/**
 * 分享页面 View 接口
 */
public interface ShareView extends PageLifecycle {
    /**
     * 更新数据成功
     *
     * @param type 推荐类型
     * @param cate 推荐类别
     */
    void onUpdated(String type, String cate);

    /**
     * 重置
     */
    void onUpdateFailed();
}
