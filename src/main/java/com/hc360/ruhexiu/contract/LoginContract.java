package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

/**
 * 登录页面契约
 */
public interface LoginContract extends UiCallback {
    /**
     * 普通登录
     * @param account 账号
     * @param password 密码
     */
    void sendLoginCode(String account, String password);



    /**
     * 使用验证码登录
     * @param phone 手机号
     * @param code 验证码
     * @param pst 用户密码
     */
    void login(String phone, String code, String pst);

    /**
     * 第三方登录
     * @param appId 应用ID
     * @param secret 应用密钥
     * @param loginType 登录类型
     * @param accessToken 访问令牌
     */
    void loginByThirdParty(String appId, String secret, String loginType, String accessToken);
}
