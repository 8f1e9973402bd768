/*
 * Holds ret and msg plus a nested ContentBean with daily int counts, a money value and a list of
 * InstrucListBean entries, each with its own counts.
 */
package com.hc360.ruhexiu.api.bean;

import java.util.List;

public class RecordInfo {

    public String ret;
    public ContentBean content;
    public String msg;

    public static class ContentBean {

        /**
         * These Compared values are strings, and nothing here derives them from the int counts
         * below.
         */
        public String toDayPvCntCompared;
        public String toDayShareCntCompared;
        public String toDayMsgCntCompared;
        public int toDayPvCnt;
        public int toDayShareCnt;
        public int toDayMsgCnt;
        public int money;
        /**
         * instrucList stays null unless assigned, so check it before iterating.
         */
        public List<InstrucListBean> instrucList;

        public static class InstrucListBean {

            public int instrucId;
            public String instrucTitle;
            public String instrucIntro;
            public String bannerImg;
            public String createTime;
            public int pvCnt;
            public int shareCnt;
            public int msgCnt;
            public int likeCnt;
        }
    }
}
