/*
 * Maps phone verification-code outcomes to the string codes "400" to "403", each with a
 * description, and finds constants by code. getEnum scans values() in declaration order and
 * returns the first constant whose code equals the argument. It returns null when none matches,
 * including for a null argument. toMap and toList turn every constant into a map with "value" and
 * "desc" entries.
 */
package com.hc360.ruhexiu.engine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum CheckCodeEnum implements Serializable {
    FMEA("手机验证码失效", "400"),
    OK("手机验证码有效", "401"),
    WRONG("手机验证码错误", "402"),
    PARAM("其他参数错误", "403");


    private String value = "";
    private String desc = "";

    //定义构造函数，枚举类型只能为private
    private CheckCodeEnum(String desc, String value) {
        this.desc = desc;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Each enum constant is a single shared instance, so a change here is seen by every user of
     * that constant, including later getEnum lookups.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public static  CheckCodeEnum getEnum(String value) {
        CheckCodeEnum resultEnum = null;
        CheckCodeEnum[] enumAry = CheckCodeEnum.values();
        for (int i = 0; i < enumAry.length; i++) {
            if (enumAry[i].getValue().equals(value)) {
                resultEnum = enumAry[i];
                break;
            }
        }
        return resultEnum;
    }

    public static Map<String,  Map<String, Object>> toMap() {
        CheckCodeEnum[] ary = CheckCodeEnum.values();
        Map<String, Map<String, Object>> enumMap = new HashMap<String, Map<String, Object>>();
        for (int num = 0; num < ary.length; num++) {
            Map<String, Object> map = new HashMap<String, Object>();
            // The key is the constant's name, found through a lookup on its own code: OK gives key
            // "OK" and the map {value "401", desc}. If two constants shared a code, both would
            // resolve to the first one and one entry would be overwritten.
            String key = String.valueOf(getEnum(ary[num].getValue()));
            map.put("value", String.valueOf(ary[num].getValue()));
            map.put("desc", ary[num].getDesc());
            enumMap.put(key, map);
        }
        return enumMap;
    }

    public static List toList() {
        CheckCodeEnum[] ary =  CheckCodeEnum.values();
        List list = new ArrayList();
        for (int num = 0; num < ary.length; num++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("value", String.valueOf(ary[num].getValue()));
            map.put("desc", ary[num].getDesc());
            list.add(map);
        }
        return list;
    }
}
