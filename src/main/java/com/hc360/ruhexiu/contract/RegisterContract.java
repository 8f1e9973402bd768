package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

/**
 * 注册页面契约
 */
public interface RegisterContract extends UiCallback {
    /**
     * 用户注册
     * @param account 账号
     * @param password 密码
     * @param code 验证码
     * @param phonePrefix 手机号前缀
     */
    void loginByThirdParty(String account, String password, String code, String phonePrefix);
}
