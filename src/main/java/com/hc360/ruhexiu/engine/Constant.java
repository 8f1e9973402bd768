/*
 * Holds app-wide constants: key names for passing and storing values, type flags, request codes,
 * and animation and layout sizes. Many string flags reuse "0", "1" and "2", so a value means
 * something only together with the key or group it is checked in. The int request codes are all
 * distinct, in a block from 2001 to 2012 and in values from 10001 upward.
 */
package com.hc360.ruhexiu.engine;

public class Constant {
    /**************************番常量********************************/
    public static final String TYPE_SHARE_WX = "1";
    /**
     * Int forms of the day, week and month periods; DAY, WEEK and MONTH below carry the same 0, 1
     * and 2 as strings.
     */
    public static final int TYPE_DAY = 0;
    public static final int TYPE_WEEK = 1;
    public static final int TYPE_MONTH = 2;
    /**************************跳转********************************/
    public static final String TYPE = "type";
    public static final String DATA = "data";

    public static final String TO_GUIDE = "to_guide";

    public static final String ABOUT_US = "about_us";

    public static final String ACCOUNT_INFO = "account_info";

    public static final String PIC_TYPE_HEAD = "pic_type_head";
    public static final String PIC_TYPE_QR = "pic_type_qr";


    /**************************临时键值对********************************/

    public static final String TYPE_ABOUT_RUHEXIU = "1";
    public static final String PERSON = "person";
    public static final String DEFAULT_BANNER = "http://static.example/img/rhx-mobile-normal@2x.png";
    public static final String HOME_POSITION = "home_position";
    public static final String INS_ID = "ins_id";
    public static final String INS_DETAIL = "ins_detail";
    public static final long BANNER_TIME = 2000;

    public static final String USER_ID = "user_id";
    public static final String TOKEN = "token";
    public static final String TOOLBAR_HEIGHT = "toolbar_height";



    public static final String TYPE_USER = "1";
    public static final String TYPE_INS = "0";
    public static final String TYPE_INS_FULL = "type_ins_full";
    /**
     * 86400000 is 24 × 60 × 60 × 1000, the number of milliseconds in one day.
     */
    public static final long DAY_S = 86400000;
    public static final String DAY = "0";
    public static final String WEEK = "1";
    public static final String MONTH = "2";
    public static final int ANIM_DURATION = 500;
    public static final int ANIM_SHORT_DURATION = 200;

    /**************************微信********************************/
    public static final String TYPE_WX = "1";
    public static final String WX_UNION_ID = "wx_union_id";
    public static final String WX_HEAD_URL = "wx_head_url";

    public static final String WX_NICK_NAME = "wx_nick_name";

    /**************************请求码********************************/
    public static final int LOGIN = 2002;
    /**
     * The camera, photo, phone-state and file codes lie in the 10081–10088 block, apart from the
     * login block; 10084 to 10086 are not used here.
     */
    public static final int RC_CAMERA = 10081;

    public static final int RC_PHOTO = 10082;

    public static final int RC_CAMERA_PHOTO = 10083;

    public static final int RC_READ_PHONE_STATE = 10087;
    public static final int RC_FILE = 10088;

    public static final int THUMB_SIZE = 150;

    public static final float CHART_BOTTOM = 190f;

    public static final float DAY_PADDING = 80f;

    public static final float WEEK_PADDING = 80f;

    public static final float POP_PIC_HEIGHT = 63f;
    public static final float POP_PIC_WIDTH = 151f;

    public static final String TOAST = "toast";

    /**************************登录类型********************************/
    public static final int LOGIN_TYPE_RESULT = 2001;

    public static final int LOGIN_TYPE_INSTRUCTION = 2003;

    public static final int LOGIN_TYPE_MESSAGE = 2004;

    public static final int LOGIN_TYPE_ME = 2005;

    public static final int LOGIN_TYPE_SAVE_DRAFT = 2006;

    public static final int LOGIN_TYPE_PUBLISH = 2007;

    public static final int LOGIN_TYPE_CONTACT_US = 2008;

    public static final int LOGIN_TYPE_ATTENTION_US = 2009;
    public static final int RC_CALL = 2010;
    public static final int RC_INS_FULL = 2011;
    public static final int LOGIN_TYPE_LOGIN = 2012;
    /**
     * Unlike the int LOGIN_TYPE_ codes above, these are strings: LOGIN_TYPE is a key name, and
     * LOGIN_TYPE_PWD and LOGIN_TYPE_IDENTIFY are the flags "0" and "1".
     */
    public static final String LOGIN_TYPE = "login_type";
    public static final String LOGIN_TYPE_PWD = "0";
    public static final String LOGIN_TYPE_IDENTIFY = "1";

    /**************************修改手机，邮箱，密码标记********************************/
    public static final String UPDATE_PWD = "0";
    public static final String UPDATE_EMAIL = "1";
    public static final String UPDATE_PHONE = "2";

    public static final String SELECT_MOULD = "select_mould";

    /**************************关于照书********************************/
    public static final String MOULD_DESC = "mould_desc";
    public static final String MOULD_CAN_SHU = "mould_can_shu";
    public static final String MOULD_BTN = "mould_btn";
    public static final String MOULD_QR = "mould_qr";
    public static final String MOULD_CONTACT = "mould_contact";
    public static final String MOULD_USE = "mould_use";
    public static final String MOULD_INSTALL = "mould_install";
    public static final String MOULD_CARE = "mould_care";

    public static final String LOGIN_SUCCESS = "login_success";
    public static final String PIC_ABOUT_US = "pic_about_us";
    public static final String PIC_ADD = "pic_add";
    public static final String PIC_IMG00 = "img00";
    public static final String PIC_IMG001 = "img001";
    public static final String PIC_IMG002 = "img002";
    public static final String PIC_IMG003 = "img003";
    public static final String PIC_IMG004 = "img004";
    public static final String PIC_IMG005 = "img005";
    public static final String PIC_BANNER = "pic_banner";
    /**
     * These are negative markers, distinct from each other and below any list index; unlike the
     * other constants, they are not final.
     */
    public static int MOULD_NOTING = -1;
    public static int MOULD_ABOUT_US_POS = -2;
    public static int MOULD_BANNER_POS = -3;
    public static final int OPEN_PICK_MOULD = 10001;

    /**
     * Ends with a query parameter name and '=', so the id value is appended right after it.
     */
    public static final String SHARE_URL = "mitemp?instrucId=";
    public static final String SUGGESTION = "suggestion";

    public static final int CONTENT_COUNT = 69;
    public static final String IS_PHONE_AND_EMAIL = "is_phone_and_email";
    public static final String IS_PHONE = "is_phone";
    public static final String IS_EMAIL = "is_email";
}
