package com.hc360.ruhexiu.engine.event;

/**
 * EventBus event carrying the code of a successful WeChat sign-in (SendAuth) response.
 */
public class WXLoginEvent {
    public final String code;

    public WXLoginEvent(String code) {
        this.code = code;
    }
}
