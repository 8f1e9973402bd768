/*
 * Holds count and a list of instruc entries under content, with ret and msg beside it; count is a
 * separate int and nothing here ties it to the list size.
 */
package com.hc360.ruhexiu.api.bean;

import java.util.List;

public class MyInsInfo {

    public String ret;
    public String msg;
    public ContentBean content;

    public static class ContentBean {

        public int count;
        public List<ListBean> list;

        public static class ListBean {

            public int instrucId;
            public String instrucTitle;
            public String instrucType;
            public String instrucIntro;
            public String instrucState;
            public String bannerImg;
            /**
             * userId, context, qrImg, userRetVO and the other Object fields are untyped, so
             * reading them means checking the runtime type first, unlike the typed fields in
             * InsDetailInfo.
             */
            public Object userId;
            public Object context;
            public Object offTime;
            public Object offContent;
            public Object qrImg;
            public String updateTime;
            public Object userRetVO;
            public int shareWxCnt;
            public int shareQqCnt;
            public int shareWbCnt;
            public int pv;
            public int likeCn;
            public int msgCnt;
            public Object isLike;
        }
    }
}
