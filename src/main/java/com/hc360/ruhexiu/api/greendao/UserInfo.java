/*
 * Holds one user's profile: a Long userId, an int money and a set of strings, with a getter and a
 * setter for each. It can be built from a MyInfo.ContentBean plus a primitive userId, from every
 * value passed in field order, or empty. Because the fields are public, the accessors and direct
 * field access touch the same state. None of the constructors or setters copies or validates
 * input.
 */
package com.hc360.ruhexiu.api.greendao;

import com.hc360.ruhexiu.api.bean.MyInfo;

public class UserInfo {
    public Long userId;
    public String compLogo;
    public String wechatQrImg;
    public String companyName;
    public String nickname;
    public String companyIntro;
    public String addressDetail;
    public String contactTelphone;
    public String contactEmail;
    public String userPhone;
    public String userEmail;
    public int money;
    public String beyondUser;
    public String wxId;

    /**
     * userId is a primitive here, so this path always yields a non-null key. content must be
     * non-null because every field is read from it.
     */
    public UserInfo(long userId, MyInfo.ContentBean content) {

        // The long argument is autoboxed into the Long field.
        this.userId = userId;
        // Strings are assigned by reference; since String is immutable, later reassignment of
        // content's fields does not reach this object.
        this.compLogo = content.compLogo;
        this.wechatQrImg = content.wechatQrImg;
        this.companyName = content.companyName;
        this.nickname = content.nickname;
        this.companyIntro = content.companyIntro;
        this.addressDetail = content.addressDetail;
        this.contactTelphone = content.contactTelphone;
        this.contactEmail = content.contactEmail;
        this.userPhone = content.userPhone;
        this.userEmail = content.userEmail;
        // money is an int copy, so it records content.money as it was at construction.
        this.money = content.money;
        this.beyondUser = content.beyondUser;
        this.wxId = content.wxId;
    }

    /**
     * Takes every field in declaration order; here userId is a boxed Long and may be null, unlike
     * in the ContentBean constructor.
     */
    public UserInfo(Long userId, String compLogo, String wechatQrImg,
                    String companyName, String nickname, String companyIntro,
                    String addressDetail, String contactTelphone, String contactEmail,
                    String userPhone, String userEmail, int money, String beyondUser,
                    String wxId) {
        this.userId = userId;
        this.compLogo = compLogo;
        this.wechatQrImg = wechatQrImg;
        this.companyName = companyName;
        this.nickname = nickname;
        this.companyIntro = companyIntro;
        this.addressDetail = addressDetail;
        this.contactTelphone = contactTelphone;
        this.contactEmail = contactEmail;
        this.userPhone = userPhone;
        this.userEmail = userEmail;
        this.money = money;
        this.beyondUser = beyondUser;
        this.wxId = wxId;
    }

    /**
     * Leaves every reference null, userId included, and money at 0 until setters or direct
     * assignment fill them.
     */
    public UserInfo() {
    }

    /**
     * Returns the boxed Long, which can be null; unboxing it into a long would then throw
     * NullPointerException.
     */
    public Long getUserId() {
        return this.userId;
    }

    /**
     * Accepts null without a check, which clears the key.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getCompLogo() {
        return this.compLogo;
    }

    public void setCompLogo(String compLogo) {
        this.compLogo = compLogo;
    }

    public String getWechatQrImg() {
        return this.wechatQrImg;
    }

    public void setWechatQrImg(String wechatQrImg) {
        this.wechatQrImg = wechatQrImg;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCompanyIntro() {
        return this.companyIntro;
    }

    public void setCompanyIntro(String companyIntro) {
        this.companyIntro = companyIntro;
    }

    public String getAddressDetail() {
        return this.addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getContactTelphone() {
        return this.contactTelphone;
    }

    public void setContactTelphone(String contactTelphone) {
        this.contactTelphone = contactTelphone;
    }

    public String getContactEmail() {
        return this.contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getUserPhone() {
        return this.userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserEmail() {
        return this.userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    /**
     * money is primitive, so it reads 0 when never set rather than null.
     */
    public int getMoney() {
        return this.money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getBeyondUser() {
        return this.beyondUser;
    }

    public void setBeyondUser(String beyondUser) {
        this.beyondUser = beyondUser;
    }

    public String getWxId() {
        return this.wxId;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

}
