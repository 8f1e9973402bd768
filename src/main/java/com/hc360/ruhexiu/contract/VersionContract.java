package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

/**
 * 版本检查契约
 */
public interface VersionContract extends UiCallback {
    /**
     * 检查版本
     */
    void checkVersion();
}
