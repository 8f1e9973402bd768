/*
 * Carries a user profile in content beside ret and msg strings. All profile fields are Strings
 * except userId and money, which are int and stay 0 when unset.
 */
package com.hc360.ruhexiu.api.bean;

public class MyInfo {

    public ContentBean content;
    public String ret;
    public String msg;

    public static class ContentBean {

        public int userId;
        public String nickname;
        public String userPhone;
        public String beyondUser;
        public String wxId;
        public String companyName;
        public String companyIntro;
        public String userEmail;
        public String wechatQrImg;
        public String compLogo;
        public String contactTelphone;
        public String contactEmail;
        public String addressDetail;
        public int money;
    }
}
