/*
 * String keys for messages and locally saved values. DATA and INS_ID hold the same strings as
 * Constant.DATA and Constant.INS_ID, so a value put under one class's key can be read with the
 * other's.
 */
package com.hc360.ruhexiu.engine;

public class Msg {

    public static final String DATA = "data";
    public static final String INS_ID = "ins_id";

    /**************************消息键********************************/

    public static final String INS_STATE = "ins_state";
    public static final String INS_RE_VIEW = "ins_re_view";
    public static final String INS_TITLE = "ins_title";

    /**************************保存到本地********************************/
    public static final String MOULD_ID = "mould_id";
    public static final String BTN_NAME = "btn_name";

    public static final String BTN_LINK = "btn_link";
    public static final String INS_BEAN = "ins_bean";
    public static final String INS_INTRO = "ins_intro";
}
