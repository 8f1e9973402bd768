package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

/**
 * 密码管理契约
 */
public interface PasswordContract extends UiCallback {
}
