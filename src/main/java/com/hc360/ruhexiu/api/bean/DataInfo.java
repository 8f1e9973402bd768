/*
 * Holds an entry's statistics: totals and today's counts are int, while instrucRank and all four
 * *Compared fields are Strings, kept as text with no computation here.
 */
package com.hc360.ruhexiu.api.bean;

public class DataInfo {

    public ContentBean content;
    public String ret;
    public String msg;

    public static class ContentBean {
        public String instrucRank;
        public int msgCnt;
        public int likeCnt;
        public int shareCnt;
        public int pvCnt;
        public int toDayMsgCnt;
        public int toDayPvCnt;
        public int toDayShareCnt;
        public String instrucCompared;
        public String toDayMsgCntCompared;
        public String toDayPvCntCompared;
        public String toDayShareCntCompared;
    }
}
