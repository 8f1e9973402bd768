/*
 * Holds picture fields; the constructor sets only httpUrl and name, leaving url and ret null.
 */
package com.hc360.ruhexiu.api.bean;

public class PostPicInfo {
    public String name;
    public String url;
    public String httpUrl;
    public String ret;

    public PostPicInfo(String httpUrl, String name) {
        this.httpUrl = httpUrl;
        this.name = name;
    }
}
