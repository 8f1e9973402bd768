/*
 * Holds ret, msg and a ContentBean; because ContentBean declares a three-argument constructor, it
 * has no no-arg constructor.
 */
package com.hc360.ruhexiu.api.bean;

public class SubmitInsInfo {

    public String ret;
    public ContentBean content;
    public String msg;

    public static class ContentBean {

        public String qrUrl;
        public int id;
        public int tempId;

        public ContentBean(String qrUrl, int id, int tempId) {
            this.qrUrl = qrUrl;
            this.id = id;
            this.tempId = tempId;
        }


    }
}
