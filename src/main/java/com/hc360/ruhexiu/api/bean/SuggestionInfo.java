/*
 * Holds ret, msg and a ContentBean with a count and a list of ListBean records, each with text,
 * phone, five image fields and status strings.
 */
package com.hc360.ruhexiu.api.bean;

import java.util.List;

public class SuggestionInfo {

    public String ret;
    public ContentBean content;
    public String msg;

    public static class ContentBean {
        /**
         * count is its own field and is not computed from the list size here.
         */
        public int count;

        public List<ListBean> list;

        public static class ListBean {
            public int id;
            public int userId;
            public String context;
            public String img001;
            public String img002;
            public String img003;
            public String img004;
            public String img005;
            public String phone;
            public String backTypes;
            public String states;
            public String createMan;
            public String createTime;
            public String feedbackNum;
        }
    }
}
