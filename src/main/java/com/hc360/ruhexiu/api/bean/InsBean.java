/*
 * Bundles the seven values of one instruc item (insId, insTitle, insInto, qrUrl, insTempId,
 * insBannerUrl, insPath), all set by its single constructor. Being Serializable with only int and
 * String fields, a whole instance can pass through Java serialization.
 */
package com.hc360.ruhexiu.api.bean;

import java.io.Serializable;

public class InsBean implements Serializable {
    public int insId;
    public String insTitle;
    public String insInto;
    public String qrUrl;
    public int insTempId;
    public String insBannerUrl;
    public String insPath;

    public InsBean(int insId, String insTitle, String insInto, String qrUrl, int insTempId, String insBannerUrl, String insPath) {
        this.insId = insId;
        this.insTitle = insTitle;
        this.insInto = insInto;
        this.qrUrl = qrUrl;
        this.insTempId = insTempId;
        this.insBannerUrl = insBannerUrl;
        this.insPath = insPath;
    }

}
