/*
 * Describes one template record: its ids, names, status strings, times, counters, the template
 * content under context, and the owning user in userRetVO. Unlike the per-module item classes of
 * InsDetailInfo, all six module beans here share IconInfo for the icon and List<MouldConInfo> for
 * items, the same types MiBean holds, so a list read here can be assigned to a MiBean field
 * directly. Fields typed Object carry any value and need a runtime type check before use.
 */
package com.hc360.ruhexiu.api.bean;

import com.hc360.ruhexiu.api.bean.moulddetail.IconInfo;

import java.util.List;

public class MouldDetailInfo {

    public ContentBean content;
    public String ret;
    public String msg;

    public static class ContentBean {
        public int id;
        public int tempId;
        /**
         * Object like updateTime, offTime and userCnt below: the field holds whatever value is
         * set, so each read needs a type check.
         */
        public Object tempQr;
        public String tempName;
        public String tempImg;
        public String tempType;
        public String tempIntro;
        public int scebeId;
        public int vserId;
        public Object updateTime;
        public String updateMan;
        /**
         * createTime and publicTime are long, while updateTime is Object, so the three times are
         * read in different ways.
         */
        public long createTime;
        public String createMan;
        public long publicTime;
        public int publicUser;
        /**
         * states and tempState are independent String fields; nothing here derives one from the
         * other.
         */
        public String states;
        public String tempState;
        public Object offTime;
        public int offUser;
        public String offContent;
        public String instrucTitle;
        public String instrucIntro;
        public String instrucState;
        public String qrImg;
        public int pvCnt;
        public int useCnt;
        /**
         * Object, and a separate field from the int useCnt above despite the similar name.
         */
        public Object userCnt;


        public ContextBean context;

        /**
         * Carries tempId, path and tempCon only, without the _id object or instrucId found in the
         * instruc context classes.
         */
        public static class ContextBean {
            public int tempId;
            public String path;
            public TempConBean tempCon;

            public static class TempConBean {
                public List<String> selIconList;
                public List<String> modulesSort;
                /**
                 * Wildcard element type; its elements, like those of succImgList, are untyped and
                 * need casting.
                 */
                public List<?> dragSort;
                public boolean editAble;
                public ModulesBean modules;
                public UserActionBtnBean userActionBtn;
                public FlowMeBean flowMe;
                public List<BannerBean> banner;
                public String userPhone;
                public List<?> succImgList;

                public static class ModulesBean {
                    public MiDescBean mi_desc;
                    public MiUseBean mi_use;
                    public MiCanshuBean mi_canshu;
                    public MiCareBean mi_care;
                    public MiInstallBean mi_install;
                    public MiContactBean mi_contact;


                    /**
                     * Each of the six module beans has the same two members, an IconInfo and a
                     * MouldConInfo list, so code can handle them alike; only the list's field name
                     * differs.
                     */
                    public static class MiDescBean {
                        public IconInfo icon;
                        public List<MouldConInfo> descCon;

                    }

                    public static class MiUseBean {
                        public IconInfo icon;
                        public List<MouldConInfo> useCon;

                    }

                    public static class MiCanshuBean {
                        public IconInfo icon;
                        public List<MouldConInfo> canshuCon;

                    }

                    public static class MiCareBean {
                        public IconInfo icon;
                        public List<MouldConInfo> careCon;

                    }

                    public static class MiInstallBean {
                        public IconInfo icon;
                        public List<MouldConInfo> installCon;

                    }

                    public static class MiContactBean {
                        public IconInfo icon;
                        public List<MouldConInfo> contactCon;

                    }
                }

                public static class UserActionBtnBean {
                    public RightBtnBean rightBtn;
                    public MiddleBtnBean middleBtn;

                    public static class RightBtnBean {
                        public String btnLink;
                        public String btnName;
                    }

                    public static class MiddleBtnBean {
                        public String btnLink;
                        public String btnName;
                    }
                }

                public static class FlowMeBean {
                    public String companyName;
                    public String qrImg;
                    public String telPhone;
                    public String companyAddress;
                    public String emailAddress;
                    public String companyIntro;
                }

                public static class BannerBean {
                    public String picUrl;
                    public String linkUrl;
                }
            }
        }

        /**
         * wxId and userEmail are Object in this profile; the rest are String apart from the int
         * money.
         */
        public UserRetVOBean userRetVO;

        public static class UserRetVOBean {

            public int money;
            public String companyName;
            public Object wxId;
            public Object userEmail;
            public String nickname;

            public String wechatQrImg;
            public String beyondUser;
            public String contactEmail;
            public String compLogo;
            public String contactTelphone;
            public String addressDetail;
            public String companyIntro;
            public String userPhone;
        }
    }
}
