package com.hc360.ruhexiu.engine;

/**
 * How a login is made, sent to the server with the login request (same codes as
 * Constant.LOGIN_TYPE_PWD and LOGIN_TYPE_IDENTIFY).
 */
public enum LoginTypeEnum {
    PASSWORD("0"), // 密码登录
    PHONECODE("1"); // 短信验证码登录

    private final String value;

    LoginTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
