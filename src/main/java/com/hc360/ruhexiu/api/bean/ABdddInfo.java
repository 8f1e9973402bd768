/*
 * Maps a JSON document about one instruc entry onto typed objects, matching each key to the field
 * of the same name; newX is the one field renamed, through @SerializedName. The top level holds
 * ret and msg beside content, which carries the entry's titles, counters and state, a context
 * whose tempCon describes the page, and the owner's profile in userRetVO. tempCon spreads page
 * data over six module objects plus banner, button, flowMe and list fields. All classes are static
 * nested classes with public fields and only the implicit constructor, so keys missing from the
 * JSON leave null, 0 or false.
 */
package com.hc360.ruhexiu.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ABdddInfo {

    /**
     * Null when the JSON has no content key, so every path into the tree starts with a null check
     * here.
     */
    public ContentBean content;
    public String ret;
    public String msg;

    public static class ContentBean {

        public ContextBean context;
        public String instrucTitle;
        public String instrucType;
        public String instrucIntro;
        public String instrucState;
        public String bannerImg;
        /**
         * Kept apart from context.tempId; nothing in this class keeps the two equal.
         */
        public int tempId;
        /**
         * Typed Object, so Gson stores whatever value arrives: null, a String, a Double for any
         * number, a Boolean, or a map or list for nested JSON. offContent and isLike work the same
         * way, and reading any of them needs a runtime type check before a cast.
         */
        public Object offTime;
        public Object offContent;
        public String qrImg;
        /**
         * Each share channel has its own counter and no total is stored, so any total must be
         * summed from them, e.g. 3 + 1 + 2 = 6.
         */
        public int shareWxCnt;
        public int shareQqCnt;
        public int shareWbCnt;
        public int pv;
        public int likeCn;
        public int msgCnt;
        public int userId;
        public Object isLike;
        public String updateTime;
        public UserRetVOBean userRetVO;
        public int instrucId;

        public static class ContextBean {

            /**
             * The leading underscore stays in the Java name because Gson matches field names to
             * keys exactly unless told otherwise.
             */
            public IdBean _id;
            public TempConBean tempCon;
            public String path;
            public int tempId;
            public int instrucId;

            public static class IdBean {
                // "new" is a Java keyword, so the JSON key is mapped onto newX
                @SerializedName("new")
                public boolean newX;
                public int machine;
                public int inc;
                public int timestamp;
                /**
                 * date and time are long while timestamp and timeSecond are int, so a number above
                 * 2147483647 parses only into date or time; in an int field Gson rejects it.
                 */
                public long date;
                public long time;
                public int timeSecond;
            }

            /**
             * selIconList and modulesSort are plain string lists; nothing here links their entries
             * to the six fields of modules.
             */
            public static class TempConBean {
                public List<String> selIconList;
                public boolean editAble;
                public ModulesBean modules;
                public List<String> modulesSort;
                public FlowMeBean flowMe;
                /**
                 * The wildcard element type leaves Gson to fill dragSort, and succImgList below,
                 * with generic values such as maps, Strings and Doubles that must be cast on read.
                 */
                public List<?> dragSort;
                public UserActionBtnBean userActionBtn;
                public List<BannerBean> banner;
                public String userPhone;
                public List<?> succImgList;

                /**
                 * One field per module kind; a module missing from the JSON leaves its field null,
                 * so each needs its own null check.
                 */
                public static class ModulesBean {
                    public MiDescBean mi_desc;
                    public MiContactBean mi_contact;
                    public MiUseBean mi_use;
                    public MiCareBean mi_care;
                    public MiInstallBean mi_install;
                    public MiCanshuBean mi_canshu;

                    public static class MiDescBean {
                        public IconBean icon;
                        public List<DescConBean> descCon;

                        /**
                         * Same five String fields as the icon class of every other module, yet
                         * each module declares its own class, so an icon cannot be assigned across
                         * modules without copying its fields.
                         */
                        public static class IconBean {
                            public String iconName;
                            public String iconImg;
                            public String moduleName;
                            public String moduleTitle;
                            public String moduleImg;
                        }

                        public static class DescConBean {
                            public String item_img;
                            public String title;
                            public String s_title;
                            /**
                             * Like every item index in this file this is an int: 3 parses, but 1.5
                             * makes Gson's parse fail. InsDetailInfo and MouldConInfo hold index
                             * as BigDecimal instead.
                             */
                            public int index;
                        }
                    }

                    public static class MiContactBean {
                        public IconBeanXXXXX icon;
                        public List<ContactConBean> contactCon;

                        public static class IconBeanXXXXX {
                            public String iconName;
                            public String iconImg;
                            public String moduleName;
                            public String moduleTitle;
                            public String moduleImg;
                        }

                        /**
                         * The only item kind here without a title field; it carries item_title and
                         * the three company strings instead.
                         */
                        public static class ContactConBean {
                            public int item_num;
                            public String item_title;
                            public String companyPhone;
                            public String companyEmail;
                            public String companyAddress;
                            public int index;
                        }
                    }

                    public static class MiUseBean {
                        public IconBeanXX icon;
                        public List<UseConBean> useCon;

                        public static class IconBeanXX {
                            public String iconName;
                            public String iconImg;
                            public String moduleName;
                            public String moduleTitle;
                            public String moduleImg;
                        }

                        public static class UseConBean {
                            public int item_num;
                            public String item_img;
                            public String title;
                            public String item_con;
                            public String s_title;
                            public int index;
                        }
                    }

                    public static class MiCareBean {
                        public IconBeanXXXX icon;
                        public List<CareConBean> careCon;

                        public static class IconBeanXXXX {
                            public String iconName;
                            public String iconImg;
                            public String moduleName;
                            public String moduleTitle;
                            public String moduleImg;
                        }

                        /**
                         * The only item kind in this file with neither item_img nor item_num.
                         */
                        public static class CareConBean {
                            public String s_title;
                            public int index;
                            public String title;
                        }
                    }

                    public static class MiInstallBean {
                        public IconBeanX icon;
                        public List<InstallConBean> installCon;

                        public static class IconBeanX {
                            public String iconName;
                            public String iconImg;
                            public String moduleName;
                            public String moduleTitle;
                            public String moduleImg;
                        }

                        public static class InstallConBean {
                            public int item_num;
                            public String item_img;
                            public String item_con;
                            public String title;
                            public int index;
                        }
                    }

                    public static class MiCanshuBean {
                        public IconBeanXXX icon;
                        public List<CanshuConBean> canshuCon;

                        public static class IconBeanXXX {
                            public String iconName;
                            public String iconImg;
                            public String moduleName;
                            public String moduleTitle;
                            public String moduleImg;
                        }

                        public static class CanshuConBean {
                            public String item_img;
                            public String title;
                            public String s_title;
                            public int index;
                        }
                    }
                }

                /**
                 * Separate from userRetVO's companyName and companyIntro; nothing here keeps the
                 * two sets in step.
                 */
                public static class FlowMeBean {
                    public String companyName;
                    public String qrImg;
                    public String telPhone;
                    public String companyAddress;
                    public String emailAddress;
                    public String companyIntro;
                }

                public static class UserActionBtnBean {
                    public MiddleBtnBean middleBtn;
                    public RightBtnBean rightBtn;

                    public static class MiddleBtnBean {
                        public String btnLink;
                        public String btnName;
                    }

                    public static class RightBtnBean {
                        public String btnLink;
                        public String btnName;
                    }
                }

                public static class BannerBean {
                    public String picUrl;
                    public String linkUrl;
                }
            }
        }

        /**
         * wechatQrImg, userEmail and wxId are Object and accept any JSON value, while the other
         * text fields are String.
         */
        public static class UserRetVOBean {

            public String companyName;
            public String beyondUser;
            public String compLogo;
            public String companyIntro;
            public Object wechatQrImg;
            /**
             * An int, so an amount such as 9.5 makes the parse fail and a missing key reads as 0.
             */
            public int money;
            public String nickname;
            public String contactTelphone;
            public Object userEmail;
            public String userPhone;
            public String addressDetail;
            public String contactEmail;
            public Object wxId;
        }
    }
}
