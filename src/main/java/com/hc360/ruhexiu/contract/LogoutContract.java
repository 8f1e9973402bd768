package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

/**
 * 登出页面契约
 */
public interface LogoutContract extends UiCallback {
    /**
     * 加载轮播图
     */
    void loadBanners();
}
