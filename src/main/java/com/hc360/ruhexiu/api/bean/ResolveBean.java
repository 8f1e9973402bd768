package com.hc360.ruhexiu.api.bean;

public class ResolveBean extends MultiTypeBean {
    public int picRes;
    public int titleStr;
    public int contentStr;

    /**
     * type is inherited from MultiTypeBean and is set here because this class declares no type field of
     * its own.
     */
    public ResolveBean(int type, int picRes, int titleStr, int contentStr) {
        this.type = type;
        this.picRes = picRes;
        this.titleStr = titleStr;
        this.contentStr = contentStr;
    }
}
