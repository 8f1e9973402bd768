package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

/**
 * 绑定手机号契约
 */
public interface BindPhoneContract extends UiCallback {
}
