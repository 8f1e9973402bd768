package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

/**
 * 计数页面契约
 */
public interface CountContract extends UiCallback {
    /**
     * 加载用户信息
     * @param userId 用户ID
     */
    void loadUser(int userId);
}
