/*
 * Holds fileName, httpUrl and ret for one uploaded picture; the constructor sets all three, and
 * the public fields stay writable afterwards.
 */
package com.hc360.ruhexiu.api.bean;

/* **************************************************
上传图片返回数据
 ************************************************** */
public class MouldPicInfo {

    public String fileName;
    //上传成功返回url
    public String httpUrl;
    public String ret;

    public MouldPicInfo(String fileName, String httpUrl, String ret) {
        this.fileName = fileName;
        this.httpUrl = httpUrl;
        this.ret = ret;
    }
}
