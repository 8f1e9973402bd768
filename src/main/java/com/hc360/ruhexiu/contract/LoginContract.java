package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

/**
 * 登录页面契约
 */
public interface LoginContract extends UiCallback {
    /**
     * 发送登录验证码
     * @param phone 手机号
     * @param smsStatus 短信状态
     */
    void sendLoginCode(String phone, String smsStatus);



    /**
     * 登录
     * @param account 账号
     * @param password 密码或验证码
     * @param loginType 登录类型
     */
    void login(String account, String password, String loginType);

    /**
     * 第三方登录
     * @param appId 应用ID
     * @param secret 应用密钥
     * @param code 授权码
     * @param grantType 授权类型
     */
    void loginByThirdParty(String appId, String secret, String code, String grantType);
}
