/*
 * Holds five int values, all set by the constructor; its third parameter is iconColor, ahead of
 * titleStr, unlike the field order.
 */
package com.hc360.ruhexiu.api.bean;

public class PopHelpBean {
    public int iconStr;
    public int iconBg;
    public int titleStr;
    public int contentStr;

    public int iconColor;


    public PopHelpBean(int iconStr, int iconBg, int iconColor, int titleStr, int contentStr) {
        this.iconStr = iconStr;
        this.iconBg = iconBg;
        this.iconColor = iconColor;
        this.titleStr = titleStr;
        this.contentStr = contentStr;
    }
}
