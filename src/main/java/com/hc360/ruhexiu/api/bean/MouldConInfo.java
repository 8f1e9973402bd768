/*
 * Represents one content item of any module: its fields cover the item fields of all six module
 * kinds, so a single list type serves every module and each item leaves the fields its kind does
 * not use null or 0. Each constructor fills one subset, initMouldConInfo copies all eleven fields
 * from one instance to another, and toString prints all eleven.
 */
package com.hc360.ruhexiu.api.bean;

import java.math.BigDecimal;

/* **************************************************
底层内容模块
 ************************************************** */
public class MouldConInfo {
    //type（模块类型）
    public String type;

    //index（排序）
    public BigDecimal index;

    //key
    public String title;

    //value
    public String s_title;

    //img (图片)
    public String item_img;


    //编号
    public int item_num;

    //说明步骤
    public String item_con;

    /**
     * item_title is set only by the three constructors that take it and by initMouldConInfo; the
     * company strings only by the two constructors ending with them and by initMouldConInfo.
     */
    public String item_title;
    public String companyPhone;
    public String companyEmail;
    public String companyAddress;

    public MouldConInfo(BigDecimal index, int item_num, String item_title) {
        this.index = index;
        this.item_num = item_num;
        this.item_title = item_title;
    }

    /**
     * Leaves every reference field null and item_num 0; usable as the empty target for
     * initMouldConInfo.
     */
    public MouldConInfo() {
    }


    /**
     * Ignores this and assigns all eleven fields from SRC to DST, e.g. new
     * MouldConInfo().initMouldConInfo(copy, original). String and BigDecimal are immutable, so
     * later edits to one object's fields do not reach the other; a null argument throws
     * NullPointerException.
     */
    public void initMouldConInfo(MouldConInfo mouldConInfoDST, MouldConInfo mouldConInfoSRC) {
        mouldConInfoDST.type = mouldConInfoSRC.type;
        mouldConInfoDST.index = mouldConInfoSRC.index;
        mouldConInfoDST.title = mouldConInfoSRC.title;
        mouldConInfoDST.s_title = mouldConInfoSRC.s_title;
        mouldConInfoDST.item_img = mouldConInfoSRC.item_img;
        mouldConInfoDST.item_num = mouldConInfoSRC.item_num;
        mouldConInfoDST.item_con = mouldConInfoSRC.item_con;
        mouldConInfoDST.item_title = mouldConInfoSRC.item_title;
        mouldConInfoDST.companyPhone = mouldConInfoSRC.companyPhone;
        mouldConInfoDST.companyEmail = mouldConInfoSRC.companyEmail;
        mouldConInfoDST.companyAddress = mouldConInfoSRC.companyAddress;

    }

    public MouldConInfo(BigDecimal index, int item_num, String item_title, String companyPhone, String companyEmail, String companyAddress) {
        this.index = index;
        this.item_num = item_num;
        this.item_title = item_title;
        this.companyPhone = companyPhone;
        this.companyEmail = companyEmail;
        this.companyAddress = companyAddress;
    }

    /**
     * Sets title as well as item_title but leaves s_title, item_img and item_con null; item_num
     * comes before title in the argument list.
     */
    public MouldConInfo(String type, BigDecimal index, int item_num, String title, String item_title, String companyPhone, String companyEmail, String companyAddress) {
        this.type = type;
        this.index = index;
        this.title = title;
        this.item_num = item_num;
        this.item_title = item_title;
        this.companyPhone = companyPhone;
        this.companyEmail = companyEmail;
        this.companyAddress = companyAddress;
    }

    public MouldConInfo(String type, BigDecimal index, String title, String s_title) {
        this.type = type;
        this.index = index;
        this.title = title;
        this.s_title = s_title;
    }

    public MouldConInfo(String type, BigDecimal index, String title, String s_title, String item_img) {
        this.type = type;
        this.index = index;
        this.title = title;
        this.s_title = s_title;
        this.item_img = item_img;
    }

    /**
     * Argument order is title, item_con, item_img, all Strings, so a swapped call still compiles;
     * s_title stays null. The seven-argument form below adds s_title between title and item_con.
     */
    public MouldConInfo(String type, BigDecimal index, int item_num, String title, String item_con, String item_img) {
        this.type = type;
        this.index = index;
        this.title = title;
        this.item_img = item_img;
        this.item_num = item_num;
        this.item_con = item_con;
    }


    public MouldConInfo(String type, BigDecimal index, int item_num, String title, String s_title, String item_con, String item_img) {
        this.type = type;
        this.index = index;
        this.title = title;
        this.s_title = s_title;
        this.item_img = item_img;
        this.item_num = item_num;
        this.item_con = item_con;
    }

    /**
     * Null fields print inside quotes: new MouldConInfo("a", new BigDecimal("1.5"), "t", "s")
     * prints type='a', index=1.5, title='t', s_title='s', item_img='null', item_num=0 and so on.
     */
    @Override
    public String toString() {
        return "MouldConInfo{" +
                "type='" + type + '\'' +
                ", index=" + index +
                ", title='" + title + '\'' +
                ", s_title='" + s_title + '\'' +
                ", item_img='" + item_img + '\'' +
                ", item_num=" + item_num +
                ", item_con='" + item_con + '\'' +
                ", item_title='" + item_title + '\'' +
                ", companyPhone='" + companyPhone + '\'' +
                ", companyEmail='" + companyEmail + '\'' +
                ", companyAddress='" + companyAddress + '\'' +
                '}';
    }
}
