/*
 * Every request method reads the static service fields that init fills, so init must run once
 * before any of them, or the method throws a NullPointerException. init builds one OkHttpClient
 * and two Retrofit ApiService instances over it: one for the app server and one for the WeChat sns
 * endpoints. Most methods pack their arguments into a key/value map with paras and pass it to one
 * ApiService call. insParas turns an edited template into the nested map that submitMould and
 * updateMould send. As Retrofit Observables, the returned streams send nothing until the caller
 * subscribes.
 */
package com.hc360.ruhexiu.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.bean.BannerInfo;
import com.hc360.ruhexiu.api.bean.ChartInfo;
import com.hc360.ruhexiu.api.bean.DataInfo;
import com.hc360.ruhexiu.api.bean.InsDetailInfo;
import com.hc360.ruhexiu.api.bean.LoginInfo;
import com.hc360.ruhexiu.api.bean.MessageInfo;
import com.hc360.ruhexiu.api.bean.MouldConInfo;
import com.hc360.ruhexiu.api.bean.MouldDetailInfo;
import com.hc360.ruhexiu.api.bean.MouldPicInfo;
import com.hc360.ruhexiu.api.bean.MyInfo;
import com.hc360.ruhexiu.api.bean.MyInsInfo;
import com.hc360.ruhexiu.api.bean.PostPicInfo;
import com.hc360.ruhexiu.api.bean.RecordInfo;
import com.hc360.ruhexiu.api.bean.ResponseInfo;
import com.hc360.ruhexiu.api.bean.SelectMouldInfo;
import com.hc360.ruhexiu.api.bean.SubmitInsInfo;
import com.hc360.ruhexiu.api.bean.SuggestionInfo;
import com.hc360.ruhexiu.api.bean.SuggestionTypeInfo;
import com.hc360.ruhexiu.api.bean.VersionInfo;
import com.hc360.ruhexiu.api.bean.WxRegisterInfo;
import com.hc360.ruhexiu.api.bean.moulddetail.IconInfo;
import com.hc360.ruhexiu.engine.SmsStautsEnum;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.widget.RvWrapper;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：init() 建立 Retrofit，每个方法包装一个 ApiService 接口，在 io 线程请求、在主线程回调。
 * 服务地址取自 R.string.api_base_url，微信 sns 接口取自 R.string.wx_api_base_url。
 */
public class ApiManager {
    /**
     * Passed as the second argument of uploadFile on every picture upload in uploadPic.
     */
    private static final String SYSTEM_NAME = "ruhexiu";
    /**
     * Stays null until init runs, and every method except the two WeChat ones dereferences it.
     */
    private static ApiService apiService;
    /**
     * Used only by getWeixinToken and getWeixinUserInfo.
     */
    private static ApiService wxService;

    public static void init() {
        // One client serves both services, so they share its connection pool and dispatcher.
        OkHttpClient client = new OkHttpClient();
        apiService = create(client, MyApp.getAppContext().getString(R.string.api_base_url));
        wxService = create(client, MyApp.getAppContext().getString(R.string.wx_api_base_url));
    }

    private static ApiService create(OkHttpClient client, String baseUrl) {
        // Retrofit rejects a base URL whose path does not end in "/". The Gson converter maps JSON
        // bodies onto the bean types, and the RxJava2 adapter lets ApiService return Observables.
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService.class);
    }

    private static <T> Observable<T> onMain(Observable<T> observable) {
        // subscribeOn puts the blocking HTTP call on the io pool, and observeOn moves results and
        // errors onto the main thread, so subscribers can touch views directly.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static HashMap<String, Object> paras(Object... keyValues) {
        HashMap<String, Object> map = new HashMap<>();
        // Reads the arguments in pairs: the even index is the key (cast to String) and the odd
        // index is its value. For example, paras("mobile", m, "smsStatus", "1") gives {mobile=m,
        // smsStatus=1}. An odd count throws ArrayIndexOutOfBoundsException at keyValues[i + 1],
        // and a non-String key throws ClassCastException. A repeated key keeps its last value, and
        // a null value is stored as an entry.
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /*************************** 账号、验证码 ***************************/
    public static Observable<LoginInfo> login(String loginType, String account, String password) {
        return onMain(apiService.login(paras("loginType", loginType, "account", account, "password", password)));
    }

    public static Observable<ResponseInfo> sendSmsCode(String phone, String smsStatus) {
        return onMain(apiService.sendSmsCode(paras("mobile", phone, "smsStatus", smsStatus)));
    }

    public static Observable<ResponseInfo> sendEmailCode(String email, String smsStatus) {
        return onMain(apiService.sendEmailCode(paras("email", email, "smsStatus", smsStatus)));
    }

    // 邮箱验证码走邮箱校验接口，其余走短信校验接口
    public static Observable<ResponseInfo> verifyCode(String account, String smsStatus, String code) {
        // Calling equals on the constant means a null smsStatus does not throw; it falls through
        // to the SMS path. "4" sends the account as email; "1", "2" and "3" send it as mobile.
        if (SmsStautsEnum.ACCOUNTEMAIL.getValue().equals(smsStatus)) {
            return onMain(apiService.verifyEmailCode(paras("email", account, "smsStatus", smsStatus, "code", code)));
        }
        return onMain(apiService.verifySmsCode(paras("mobile", account, "smsStatus", smsStatus, "code", code)));
    }

    public static Observable<ResponseInfo> resetPassword(String phone, String password) {
        return onMain(apiService.resetPasswordByPhone(paras("mobile", phone, "password", password)));
    }

    // type: "0" 密码, "1" 邮箱, "2" 手机
    public static Observable<ResponseInfo> updateAccountInfo(int userId, String value, String type) {
        // value holds the new password, e-mail or phone, matching type.
        return onMain(apiService.updateProfile(paras("userId", userId, "type", type, "value", value)));
    }

    /*************************** 用户 ***************************/
    public static Observable<MyInfo> getMyInfo(int userId) {
        return onMain(apiService.getUser(userId));
    }

    public static Observable<ResponseInfo> updateCompanyInfo(int userId, String compLogo, String companyName, String companyIntro,
                                                             String addressDetail, String wechatQrImg, String contactTelphone, String contactEmail) {
        // All seven profile fields go in one map, and any null argument is still put in as an
        // entry.
        return onMain(apiService.updateUser(paras("compLogo", compLogo, "companyName", companyName, "companyIntro", companyIntro,
                "addressDetail", addressDetail, "wechatQrImg", wechatQrImg, "contactTelphone", contactTelphone, "contactEmail", contactEmail), userId));
    }

    public static Observable<ResponseInfo> updateCompanyBasicInfo(int userId, String companyName, String companyIntro,
                                                                  String companyAddress, String telPhone, String emailAddress) {
        // Same endpoint with five fields and no compLogo or wechatQrImg. companyAddress is sent
        // under addressDetail, telPhone under contactTelphone and emailAddress under contactEmail.
        return onMain(apiService.updateUser(paras("companyName", companyName, "companyIntro", companyIntro,
                "addressDetail", companyAddress, "contactTelphone", telPhone, "contactEmail", emailAddress), userId));
    }

    /*************************** 微信登录 ***************************/
    public static Observable<ResponseBody> getWeixinToken(String appId, String secret, String code, String grantType) {
        // Goes to the WeChat base URL and returns the raw body, so the caller parses the JSON
        // itself.
        return onMain(wxService.getAccessToken(appId, secret, code, grantType));
    }

    public static Observable<ResponseBody> getWeixinUserInfo(String accessToken, String openId) {
        return onMain(wxService.getUserInfo(accessToken, openId));
    }

    public static Observable<ResponseInfo> getUserIdByUnionId(String unionId) {
        // Looks up the account linked to a WeChat unionId.
        return onMain(apiService.getUserByWxId(unionId));
    }

    public static Observable<WxRegisterInfo> wxRegister(String headImgUrl, String nickname, String unionId, String phone) {
        return onMain(apiService.registerWx(paras("headImgUrl", headImgUrl, "nickname", nickname, "unionId", unionId, "mobile", phone)));
    }

    /*************************** 首页、模板、图片 ***************************/
    public static Observable<BannerInfo> getBanners() {
        return onMain(apiService.getBannerList());
    }

    public static Observable<SelectMouldInfo> getMouldSelect() {
        return onMain(apiService.getTempList());
    }

    public static Observable<ResponseBody> downloadMould(int tempId) {
        // Returns the raw body rather than a parsed bean.
        return onMain(apiService.getTempDetail(tempId));
    }

    public static Observable<ResponseBody> getInsPreview(int insId) {
        return onMain(apiService.getInstrucRaw(insId));
    }

    public static Observable<PostPicInfo> uploadPic(File file) {
        Map<String, RequestBody> parts = new HashMap<>();
        // 通过 key 带上文件名：Content-Disposition: form-data; name="file"; filename="..."
        parts.put("file\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        return onMain(apiService.uploadFile(parts, SYSTEM_NAME));
    }

    public static Observable<MouldPicInfo> notifyUploadSuccess(String fileName) {
        return onMain(apiService.notifyUploadSuccess(fileName));
    }

    /*************************** 说明书 ***************************/
    public static Observable<MyInsInfo> getMyInstructions(int userId, int page, String state) {
        return onMain(apiService.getMyInstrucs(userId, page, state));
    }

    public static Observable<InsDetailInfo> getInsDetail(int insId) {
        return onMain(apiService.getInstrucDetail(insId));
    }

    public static Observable<ResponseInfo> deleteInstruction(String insIds) {
        return onMain(apiService.deleteInstrucs(insIds));
    }

    public static Observable<ResponseInfo> updateInstructionState(int insId, int state) {
        // state + "" stores a String, so Gson writes "2" rather than 2 for state 2.
        return onMain(apiService.updateInstruc(paras("instrucState", state + ""), insId));
    }

    public static Observable<ResponseInfo> updateInstruction(int insId, String title, String intro) {
        return onMain(apiService.updateInstruc(paras("instrucTitle", title, "instrucIntro", intro), insId));
    }

    public static Observable<ResponseInfo> updateInstructionWithState(int insId, String title, String intro, int state) {
        return onMain(apiService.updateInstruc(paras("instrucTitle", title, "instrucIntro", intro, "instrucState", state + ""), insId));
    }

    public static Observable<SubmitInsInfo> submitMould(int userId, String tempId, int state, MouldDetailInfo detail,
                                                        List<IconInfo> icons, List<RvWrapper> wrappers) {
        // Title and intro come from detail.content here, while updateMould takes them as
        // arguments.
        return onMain(apiService.submitInstruc(insParas(userId, tempId, state, detail, icons, wrappers,
                detail.content.instrucTitle, detail.content.instrucIntro)));
    }

    public static Observable<ResponseInfo> updateMould(int userId, int insId, String tempId, int state, MouldDetailInfo detail,
                                                       List<IconInfo> icons, List<RvWrapper> wrappers, String instrucTitle, String instrucIntro) {
        // Same body as submitMould, sent to the update endpoint for insId.
        return onMain(apiService.updateInstruc(insParas(userId, tempId, state, detail, icons, wrappers, instrucTitle, instrucIntro), insId));
    }

    /**
     * 把编辑后的页面写回 tempCon：模块顺序取 icons，第 i 个模块的内容取 wrappers 的第 i 个，
     * 内容键为 moduleName 第二段加 "Con"（mi_desc -> descCon）；联系我们写成两项的形式。
     */
    private static HashMap<String, Object> insParas(int userId, String tempId, int state, MouldDetailInfo detail,
                                                    List<IconInfo> icons, List<RvWrapper> wrappers, String title, String intro) {
        Gson gson = new Gson();
        MouldDetailInfo.ContentBean.ContextBean.TempConBean tempCon = detail.content.context.tempCon;
        // Serialising tempCon keeps its other fields. The later add calls replace any existing
        // modulesSort and modules members.
        JsonObject con = gson.toJsonTree(tempCon).getAsJsonObject();
        JsonArray sort = new JsonArray();
        JsonObject modules = new JsonObject();
        // icons and wrappers are read as parallel lists. wrappers needs at least icons.size()
        // entries or get(i) throws IndexOutOfBoundsException, and extra wrappers are ignored.
        for (int i = 0; i < icons.size(); i++) {
            String name = icons.get(i).moduleName;
            List<MouldConInfo> items = wrappers.get(i).adapter.getItems();
            JsonObject module = new JsonObject();
            module.add("icon", gson.toJsonTree(icons.get(i)));
            // Any moduleName containing mi_contact counts. Only the first row is read, so an empty
            // list throws here. Its phone, e-mail and address go into one entry (BigDecimal 0, int
            // 1) and its title into a second (BigDecimal 1, int 2).
            if (name.contains("mi_contact")) {
                MouldConInfo info = items.get(0);
                JsonArray contact = new JsonArray();
                contact.add(gson.toJsonTree(new MouldConInfo(new BigDecimal(0), 1, info.item_title, info.companyPhone, info.companyEmail, info.companyAddress)));
                contact.add(gson.toJsonTree(new MouldConInfo(new BigDecimal(1), 2, info.title)));
                module.add("contactCon", contact);
            } else {
                // A name with no underscore throws ArrayIndexOutOfBoundsException. For mi_a_b,
                // only "a" is used, giving aCon.
                module.add(name.split("_")[1] + "Con", gson.toJsonTree(items));
            }
            // modulesSort follows the icons order. A repeated name appears twice in sort, but
            // modules keeps only the last module with that name.
            sort.add(name);
            modules.add(name, module);
        }
        con.add("modulesSort", sort);
        con.add("modules", modules);
        // tempId is sent twice: at the top level and inside context.
        HashMap<String, Object> context = paras("tempId", tempId, "tempCon", con);
        // bannerImg is taken from the first banner, so an empty banner list throws
        // IndexOutOfBoundsException.
        return paras("userId", userId, "tempId", tempId, "instrucState", state + "", "instrucTitle", title, "instrucIntro", intro,
                "bannerImg", tempCon.banner.get(0).picUrl, "context", context);
    }

    // 记录一次分享，type 见 Constant.TYPE_SHARE_WX
    public static Observable<ResponseInfo> recordShare(String type, int insId) {
        return onMain(apiService.getInstrucDate(type, insId));
    }

    public static Observable<DataInfo> getDataInfo(int insId) {
        return onMain(apiService.getInstrucStats(insId));
    }

    // type: Constant.TYPE_INS / TYPE_USER; period: Constant.DAY / WEEK / MONTH
    public static Observable<ChartInfo> getChart(int id, String type, String period) {
        return onMain(apiService.getBrokenLine(id, type, period));
    }

    public static Observable<RecordInfo> getRecords(int userId) {
        return onMain(apiService.getUserRecords(userId));
    }

    // 给说明书留言，成功时返回纯文本 success
    public static Observable<ResponseBody> postMessage(int insId, String userName, String mobile, String msgContent) {
        return onMain(apiService.postMessage(insId, userName, mobile, msgContent));
    }

    /*************************** 消息 ***************************/
    // tab 0 全部，tab 1 已读
    public static Observable<MessageInfo> getMessages(int page, int userId, int tab) {
        // Only tab 0 uses getMessagePage. Every other value, not just 1, requests getMessages with
        // 1.
        return onMain(tab == 0 ? apiService.getMessagePage(page, userId) : apiService.getMessages(page, userId, 1));
    }

    public static Observable<ResponseInfo> deleteMessages(String msgIds) {
        return onMain(apiService.deleteMessages(msgIds));
    }

    public static Observable<ResponseInfo> markMessagesRead(String msgIds) {
        return onMain(apiService.markMessagesRead(msgIds));
    }

    /*************************** 意见反馈、版本 ***************************/
    public static Observable<SuggestionTypeInfo> getSuggestionTypes() {
        return onMain(apiService.getSuggestionTypes());
    }

    public static Observable<ResponseInfo> submitFeedback(int userId, List<PostPicInfo> images, String phone, String rating,
                                                          String content, List<String> typeIds) {
        // typeIds are joined with commas: ["3", "5"] gives "3,5", and an empty list gives "".
        HashMap<String, Object> paras = paras("userId", userId, "context", content, "phone", phone, "feedbackNum", rating,
                "backTypes", TextUtils.join(",", typeIds));
        for (int i = 0; i < images.size(); i++) {
            // Keys are numbered from 1: three images give img001 to img003, and a tenth image
            // gives img0010.
            paras.put("img00" + (i + 1), images.get(i).httpUrl);
        }
        return onMain(apiService.submitSuggestion(paras));
    }

    public static Observable<SuggestionInfo> getSuggestions(int page, int userId) {
        return onMain(apiService.getSuggestions(page, userId));
    }

    public static Observable<ResponseInfo> deleteSuggestions(String suggestionIds) {
        return onMain(apiService.deleteSuggestions(suggestionIds));
    }

    public static Observable<VersionInfo> checkVersion() {
        return onMain(apiService.getVersion());
    }
}
