package com.hc360.ruhexiu.callback2;

import com.hc360.ruhexiu.api.bean.MyInfo;

/**
 * 绑定手机号页面视图回调接口
 */
public interface BindPhoneView {
    /**
     * 验证码已发送
     */
    void onCodeSent();

    /**
     * 显示用户信息
     *
     * @param content 用户信息内容
     */
    void onBindInfo(MyInfo.ContentBean content);
}
