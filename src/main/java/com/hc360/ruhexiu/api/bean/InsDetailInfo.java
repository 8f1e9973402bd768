/*
 * Maps a JSON document about one instruc entry onto typed objects, laid out like ABdddInfo but
 * with firmer types. Fields that are Object there are String here, every item index is a
 * BigDecimal, every item class has item_num and all but the contact items have type. Each item
 * class holds a subset of MouldConInfo's fields with matching types, so an item can be copied
 * field by field into a MouldConInfo. Classes are static with public fields and the implicit
 * constructor, Gson maps keys by field name with newX as the one renamed key, and missing keys
 * leave null, 0 or false.
 */
package com.hc360.ruhexiu.api.bean;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class InsDetailInfo {

    /**
     * Null when the content key is absent; check it before reading anything below.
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
        public int tempId;
        /**
         * String here: Gson turns a JSON number or boolean into its text and JSON null into null,
         * but an object or array fails the whole parse. offContent, isLike and the String fields
         * of UserRetVOBean behave the same way.
         */
        public String offTime;
        public String offContent;
        public String qrImg;
        public int shareWxCnt;
        public int shareQqCnt;
        public int shareWbCnt;
        public int pv;
        public int likeCn;
        public int msgCnt;
        public int userId;
        public String isLike;
        public String updateTime;
        public UserRetVOBean userRetVO;
        /**
         * A separate copy of context.instrucId, read from its own key; nothing here checks that
         * they match.
         */
        public int instrucId;

        /**
         * Has no tempId, so ContentBean.tempId is the only template id in this tree.
         */
        public static class ContextBean {

            /**
             * Keeps the underscore because Gson looks up keys by exact field name.
             */
            public IdBean _id;
            public TempConBean tempCon;
            public String path;
            public int instrucId;

            public static class IdBean {
                // "new" is a Java keyword, so the JSON key is mapped onto newX
                @SerializedName("new")
                public boolean newX;
                public int machine;
                public int inc;
                public int timestamp;
                /**
                 * long, unlike the int timestamp and timeSecond: a value over 2147483647 fits here
                 * but would fail in those fields.
                 */
                public long date;
                public long time;
                public int timeSecond;
            }

            /**
             * Has no succImgList field, so a succImgList key in the JSON is skipped without error.
             */
            public static class TempConBean {
                public List<String> selIconList;
                public boolean editAble;
                public ModulesBean modules;
                public List<String> modulesSort;
                public FlowMeBean flowMe;
                /**
                 * Wildcard element type: Gson fills it with generic maps, Strings or Doubles.
                 */
                public List<?> dragSort;
                public UserActionBtnBean userActionBtn;
                public List<BannerBean> banner;
                public String userPhone;

                /**
                 * A module absent from the JSON leaves its field null; each module needs its own
                 * null check.
                 */
                public static class ModulesBean {
                    public MiDescBean mi_desc;
                    public MiContactBean mi_contact;
                    public MiUseBean mi_use;
                    public MiCareBean mi_care;
                    public MiInstallBean mi_install;
                    public MiCanshuBean mi_canshu;

                    public static class MiDescBean {
                        public IconBeanXXXX icon;
                        public List<DescConBean> descCon;

                        /**
                         * Same five String fields as the other modules' icon classes, but a
                         * distinct type, so icons move between modules only by copying fields.
                         */
                        public static class IconBeanXXXX {
                            public String iconName;
                            public String iconImg;
                            public String moduleName;
                            public String moduleTitle;
                            public String moduleImg;
                        }

                        public static class DescConBean {
                            public int item_num;
                            public String item_img;
                            public String title;
                            public String s_title;
                            public String type;
                            /**
                             * BigDecimal, so 1.5 or a quoted "2" both parse, and a missing key
                             * gives null rather than 0. Compare indexes with compareTo: equals
                             * also weighs scale, so 2.0 and 2.00 are unequal under equals but
                             * compareTo returns 0.
                             */
                            public BigDecimal index;
                        }
                    }

                    public static class MiContactBean {
                        public IconBean icon;
                        public List<ContactConBean> contactCon;

                        public static class IconBean {
                            public String iconName;
                            public String iconImg;
                            public String moduleName;
                            public String moduleTitle;
                            public String moduleImg;
                        }

                        /**
                         * The only item kind here without title or type; it carries item_title and
                         * three company strings.
                         */
                        public static class ContactConBean {
                            public BigDecimal index;
                            public int item_num;
                            public String item_title;
                            public String companyPhone;
                            public String companyEmail;
                            public String companyAddress;
                        }
                    }

                    public static class MiUseBean {
                        public IconBeanX icon;
                        public List<UseConBean> useCon;

                        public static class IconBeanX {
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
                            public String type;
                            public BigDecimal index;
                        }
                    }

                    public static class MiCareBean {
                        public IconBeanXXX icon;
                        public List<CareConBean> careCon;

                        public static class IconBeanXXX {
                            public String iconName;
                            public String iconImg;
                            public String moduleName;
                            public String moduleTitle;
                            public String moduleImg;
                        }

                        /**
                         * Together with ContactConBean, the only item kind in this file without
                         * item_img.
                         */
                        public static class CareConBean {
                            public BigDecimal index;
                            public int item_num;
                            public String type;
                            public String s_title;
                            public String title;
                        }
                    }

                    public static class MiInstallBean {
                        public IconBeanXX icon;
                        public List<InstallConBean> installCon;

                        public static class IconBeanXX {
                            public String iconName;
                            public String iconImg;
                            public String moduleName;
                            public String moduleTitle;
                            public String moduleImg;
                        }

                        /**
                         * Has item_con but no s_title, while UseConBean has both.
                         */
                        public static class InstallConBean {
                            public int item_num;
                            public String item_img;
                            public String title;
                            public String item_con;
                            public BigDecimal index;
                            public String type;
                        }
                    }

                    public static class MiCanshuBean {
                        public IconBeanXXXXX icon;
                        public List<CanshuConBean> canshuCon;

                        public static class IconBeanXXXXX {
                            public String iconName;
                            public String iconImg;
                            public String moduleName;
                            public String moduleTitle;
                            public String moduleImg;
                        }

                        public static class CanshuConBean {
                            public String item_img;
                            public int item_num;
                            public String title;
                            public String s_title;
                            public String type;
                            public BigDecimal index;
                        }
                    }
                }

                /**
                 * Company strings kept apart from userRetVO's companyName and companyIntro;
                 * nothing ties the two together.
                 */
                public static class FlowMeBean {
                    public String companyName;
                    public String qrImg;
                    public String telPhone;
                    public String companyAddress;
                    public String emailAddress;
                    public String companyIntro;
                }

                /**
                 * Two distinct button classes with the same btnLink and btnName fields, not
                 * interchangeable by assignment.
                 */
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
         * Has no wxId, so that key is ignored when present; money is int, so 9.5 fails the parse
         * and an absent key reads 0.
         */
        public static class UserRetVOBean {

            public String companyName;
            public String beyondUser;
            public String compLogo;
            public String companyIntro;
            public String wechatQrImg;
            public int money;
            public String nickname;
            public String contactTelphone;
            public String userEmail;
            public String userPhone;
            public String addressDetail;
            public String contactEmail;
        }
    }
}
