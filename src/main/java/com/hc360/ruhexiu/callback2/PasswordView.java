package com.hc360.ruhexiu.callback2;

/**
 * 密码修改页面 View 接口
 */
public interface PasswordView {
    /**
     * 验证码发送成功
     */
    void onCodeSent();

    /**
     * 密码已重置
     */
    void onPasswordReset();
}
