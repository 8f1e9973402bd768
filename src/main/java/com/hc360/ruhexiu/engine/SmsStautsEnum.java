package com.hc360.ruhexiu.engine;

/**
 * Purpose of an SMS or e-mail code, sent to the server with each code request and check.
 */
public enum SmsStautsEnum {
    NOTELOGIN("1"), // 短信验证码登录，微信绑定手机
    FINDPASSWORD("2"), // 找回密码
    UPDATE("3"), // 修改手机号
    ACCOUNTEMAIL("4"); // 绑定或修改邮箱

    private final String value;

    SmsStautsEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
