/*
 * Holds a message list and an int count under content, next to ret and msg; count is stored as
 * received and nothing here derives it from the list size.
 */
package com.hc360.ruhexiu.api.bean;

import java.util.List;

public class MessageInfo {

    public ContentBean content;
    public String ret;
    public String msg;

    public static class ContentBean {

        public int count;
        public List<ListBean> list;

        public static class ListBean {

            public int id;
            public int instrucId;
            public String instrucTitl;
            public String readeState;
            public String name;
            public String mobile;
            public String msgTime;
            public String msgContent;
        }
    }
}
