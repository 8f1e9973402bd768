package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

/**
 * 注册页面契约
 */
public interface RegisterContract extends UiCallback {
    /**
     * 微信登录
     * @param appId 应用ID
     * @param secret 应用密钥
     * @param code 授权码
     * @param grantType 授权类型
     */
    void loginByThirdParty(String appId, String secret, String code, String grantType);
}
