/*
 * Carries ret, content and msg as plain strings, with no nesting.
 */
package com.hc360.ruhexiu.api.bean;

public class ResponseInfo {

    public String ret;
    public String content;
    public String msg;
}
