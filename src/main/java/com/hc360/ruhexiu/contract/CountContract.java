package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

/**
 * 计数页面契约
 */
public interface CountContract extends UiCallback {
    /**
     * 更新计数
     * @param count 计数值
     */
    void loadUser(int count);
}
