/*
 * Holds only an int type tag, which stays 0 until assigned.
 */
package com.hc360.ruhexiu.api.bean;

/* **************************************************
多类型类
 ************************************************** */
public class MultiTypeBean {
    public int type;
}
