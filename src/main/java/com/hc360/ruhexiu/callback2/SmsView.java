package com.hc360.ruhexiu.callback2;

/**
 * 短信验证码页面视图回调接口
 */
public interface SmsView {
    /**
     * 短信发送成功
     *
     * @param account 账号
     */
    void onSendSuccess(String account);

    /**
     * 更新失败
     */
    void onUpdateFailed();

    /**
     * 验证成功
     *
     * @param account 用户账号
     * @param smsStatus 短信状态
     */
    void onVerifySuccess(String account, String smsStatus);

    /**
     * 发生错误
     *
     * @param account 用户账号
     */
    void onError(String account);
}
