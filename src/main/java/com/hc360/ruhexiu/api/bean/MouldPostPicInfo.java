/*
 * Identifies one picture slot by module type, module position and picture position; each setter
 * returns this so calls chain.
 */
package com.hc360.ruhexiu.api.bean;

/* **************************************************
模板提交代码实体类
 ************************************************** */
public class MouldPostPicInfo {
    //类型名称
    public String type;
    //模块排序
    public int mouldPosition;
    //图片排序
    public int position;

    public MouldPostPicInfo(String type, int mouldPosition, int position) {
        this.type = type;
        this.mouldPosition = mouldPosition;
        this.position = position;
    }

    /**
     * Returns this, e.g. new MouldPostPicInfo("t", 0, 0).setMouldPosition(2).setPosition(1) yields
     * mouldPosition 2 and position 1.
     */
    public MouldPostPicInfo setType(String type) {
        this.type = type;
        return this;
    }

    public MouldPostPicInfo setMouldPosition(int mouldPosition) {
        this.mouldPosition = mouldPosition;
        return this;
    }

    public MouldPostPicInfo setPosition(int position) {
        this.position = position;
        return this;
    }
}
