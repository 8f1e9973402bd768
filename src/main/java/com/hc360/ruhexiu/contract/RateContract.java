package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

/**
 * 评分页面契约
 */
public interface RateContract extends UiCallback {
    /**
     * 加载我的说明书
     * @param userId 用户ID
     * @param page 页码
     * @param state 说明书状态
     */
    void loadMyInstructions(int userId, int page, String state);
}
