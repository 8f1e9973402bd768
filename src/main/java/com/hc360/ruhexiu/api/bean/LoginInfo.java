/*
 * Holds ret and msg with a content object giving loginRetType and, in retSsoUser, the user's int
 * id plus username, mobile and email.
 */
package com.hc360.ruhexiu.api.bean;

public class LoginInfo {

    public ContentBean content;
    public String ret;
    public String msg;

    public static class ContentBean {

        public String loginRetType;
        public RetSsoUserBean retSsoUser;

        public static class RetSsoUserBean {

            public int id;
            public String username;
            public String mobile;
            public String email;
        }
    }
}
