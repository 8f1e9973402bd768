/*
 * Holds ret, msg and a list of id and content pairs.
 */
package com.hc360.ruhexiu.api.bean;

import java.util.List;

public class SuggestionTypeInfo {

    public String ret;

    public List<ContentBean> content;
    public String msg;

    public static class ContentBean {
        public int id;
        public String content;
    }
}
