/*
 * Pairs an int num with a content string, both set by its constructor.
 */
package com.hc360.ruhexiu.api.bean;

public class InsDetailNumBean {
    public int num;
    public String content;

    public InsDetailNumBean(int num, String content) {
        this.num = num;
        this.content = content;
    }

}
