/*
 * Here content is a list of items, each with a type and imgUrl string.
 */
package com.hc360.ruhexiu.api.bean;

import java.util.List;

public class BannerInfo {

    public String ret;
    public String msg;
    public List<ContentBean> content;

    public static class ContentBean {

        public String type;
        public String imgUrl;
    }
}
