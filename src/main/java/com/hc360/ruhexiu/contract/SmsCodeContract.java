package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

/**
 * 短信验证码契约
 */
public interface SmsCodeContract extends UiCallback {
}
