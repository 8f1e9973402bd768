/*
 * Holds ret, msg and a ContentBean with a token string and an int userId.
 */
package com.hc360.ruhexiu.api.bean;

public class WxRegisterInfo {

    public String ret;
    public ContentBean content;
    public String msg;

    public static class ContentBean {
        public String token;
        public int userId;
    }
}
