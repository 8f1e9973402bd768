/*
 * Holds ret, msg and a list of ContentBean records made of strings, ints and longs; tempQr and
 * userCnt are typed Object, so readers must check or cast them.
 */
package com.hc360.ruhexiu.api.bean;

import java.util.List;

public class SelectMouldInfo {

    public String ret;
    public String msg;
    public List<ContentBean> content;

    public static class ContentBean {

        public int id;
        public String tempName;
        public String tempIntro;
        public String tempType;
        public String tempImg;
        public Object tempQr;
        public int useCnt;
        public int pvCnt;
        public Object userCnt;
        public String tempState;
        /**
         * The four time fields are longs and read 0 when never assigned.
         */
        public long createTime;
        public long updateTime;
        public String createMan;
        public String updateMan;
        public int vserId;
        public int scebeId;
        public String states;
        public long offTime;
        public long publicTime;
        public String offContent;
        public int offUser;
        public int publicUser;


    }
}
