package com.hc360.ruhexiu.api.bean;

/* **************************************************
多类型类
 ************************************************** */
public class MuitBean {
    /**
     * An int that is 0 until assigned.
     */
    public int type;
}
