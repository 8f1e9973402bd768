/*
 * Holds a date list and four Integer series; nothing here checks that their lengths match, and a
 * null element throws when unboxed to int.
 */
package com.hc360.ruhexiu.api.bean;

import java.util.List;

public class ChartInfo {

    public ContentBean content;
    public String ret;
    public String msg;

    public static class ContentBean {
        public List<String> dateList;
        public List<Integer> pvlist;
        public List<Integer> sharelist;
        public List<Integer> msglist;
        public List<Integer> likelist;
    }
}
