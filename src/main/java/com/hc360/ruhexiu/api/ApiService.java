/*
 * Retrofit interface that declares the app's HTTP calls: file upload and its completion notice,
 * login, SMS and email codes, users, instructions with their statistics and charts, templates,
 * feedback and messages, plus a third-party OAuth token and user-info pair. Each method returns an
 * RxJava Observable, and requests are sent only when a caller subscribes. Calls with a
 * ResponseBody return type are left for callers to parse.
 */
package com.hc360.ruhexiu.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.hc360.ruhexiu.api.bean.BannerInfo;
import com.hc360.ruhexiu.api.bean.ChartInfo;
import com.hc360.ruhexiu.api.bean.DataInfo;
import com.hc360.ruhexiu.api.bean.InsDetailInfo;
import com.hc360.ruhexiu.api.bean.LoginInfo;
import com.hc360.ruhexiu.api.bean.MessageInfo;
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

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    // 上传图片
    @Multipart
    @POST("fileUpload")
    Observable<PostPicInfo> uploadFile(@PartMap Map<String, RequestBody> imgs, @Query("systemName") String systemName);

    // 通知服务器上传成功
    @POST("uploadSuccess")
    Observable<MouldPicInfo> notifyUploadSuccess(@Query("fileName") String path);

    // 获取版本信息
    @GET("rest-rp/user/version")
    Observable<VersionInfo> getVersion();

    // 登录
    @POST("rest-sso/login")
    Observable<LoginInfo> login(@Body HashMap<String, Object> loginInfo);

    // 获取轮播图
    @GET("rest-rp/user/indexImgList")
    Observable<BannerInfo> getBannerList();

    // 获取指令列表信息
    @GET("rest-rp/instruc")
    Observable<MyInsInfo> getMyInstrucs(@Query("userId") int userId, @Query("page") int page, @Query("state") String state);

    // 删除指令列表
    @DELETE("rest-rp/instruc/{insIds}")
    Observable<ResponseInfo> deleteInstrucs(@Path("insIds") String ids);

    // 获取模板列表
    @GET("rest-rp/temp")
    Observable<SelectMouldInfo> getTempList();

    //我的信息
    @GET("rest-rp/user/{userId}")
    Observable<MyInfo> getUser(@Path("userId") int userId);

    //意见反馈类型
    @GET("rest-rp/userFeedBack/types")
    Observable<SuggestionTypeInfo> getSuggestionTypes();

    //意见反馈列表
    @GET("rest-rp/userFeedBack")
    Observable<SuggestionInfo> getSuggestions(@Query("page") int page, @Query("userId") int userId);

    // 删除反馈列表
    @DELETE("rest-rp/userFeedBack/{suggestionIds}")
    Observable<ResponseInfo> deleteSuggestions(@Path("suggestionIds") String ids);

    // 意见反馈
    @POST("rest-rp/userFeedBack")
    Observable<ResponseInfo> submitSuggestion(@Body HashMap<String, Object> ids);

    // 更新用户信息
    @POST("rest-rp/user/{userId}")
    Observable<ResponseInfo> updateUser(@Body HashMap<String, Object> ids, @Path("userId") int userId);

    // 更新指令
    @POST("rest-rp/instruc/{insId}")
    Observable<ResponseInfo> updateInstruc(@Body HashMap<String, Object> instruc, @Path("insId") int insId);

    // 根据微信unionId查询用户
    @GET("rest-rp/user/selectUserByWxId")
    Observable<ResponseInfo> getUserByWxId(@Query("unionId") String unionId);

    // 使用从微信获取到的信息注册
    @POST("rest-rp/user/reg")
    Observable<WxRegisterInfo> registerWx(@Body HashMap<String, Object> wxParas);

    // 发送短信
    @POST("rest-sso/phoneSms")
    Observable<ResponseInfo> sendSmsCode(@Body HashMap<String, Object> paras);

    // 验证短信验证码
    @POST("rest-sso/phoneSmsVali")
    Observable<ResponseInfo> verifySmsCode(@Body HashMap<String, Object> paras);

    // 根据验证码重置手机密码
    @POST("rest-sso/updatePassWordByPhone")
    Observable<ResponseInfo> resetPasswordByPhone(@Body HashMap<String, Object> paras);

    // 消息列表
    @GET("rest-rp/msg")
    Observable<MessageInfo> getMessages(@Query("page") int page, @Query("userId") int userId, @Query("isread") int isRead);

    // 消息列表
    @GET("rest-rp/msg")
    Observable<MessageInfo> getMessagePage(@Query("page") int page, @Query("userId") int userId);

    // 删除消息
    @DELETE("rest-rp/msg/{msgIds}")
    Observable<ResponseInfo> deleteMessages(@Path("msgIds") String ids);

    // 指令的详细信息
    @GET("rest-rp/instruc/{insId}")
    Observable<InsDetailInfo> getInstrucDetail(@Path("insId") int insId);

    // 指令的raw信息
    @GET("rest-rp/instruc/{insId}")
    Observable<ResponseBody> getInstrucRaw(@Path("insId") int insId);

    // 留言
    @FormUrlEncoded
    @POST("rest-rp/msg/add")
    Observable<ResponseBody> postMessage(@Field("instrucId") int instrucId, @Field("userName") String userName,@Field("mobile") String mobileNumber,@Field("msgContent") String msgContent);

    // 微信第三方登录相关
    @GET("oauth2/access_token")
    Observable<ResponseBody> getAccessToken(@Query("appid") String appId, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);
    // 获取用户信息
    @GET("userinfo")
    Observable<ResponseBody> getUserInfo(@Query("access_token") String accessToken, @Query("openid") String openId);

    // 获取用户的指令数据
    @GET("rest-rp/instruc/getUserDataInfo")
    Observable<RecordInfo> getUserRecords(@Query("userId") int userId);

    // 获取模板详情
    @GET("rest-rp/temp/{mouldId}")
    Observable<ResponseBody> getTempDetail(@Path("mouldId") int mouldId);

    // 提交指令
    @POST("rest-rp/instruc")
    Observable<SubmitInsInfo> submitInstruc(@Body HashMap<String, Object> paras);

    // 获取指令的详细统计数据
    @GET("rest-rp/instruc/getInstrucDataInfo")
    Observable<DataInfo> getInstrucStats(@Query("instrucId") int instrucId);

    // 线条图数据
    @GET("rest-rp/instruc/getBrokenLine")
    Observable<ChartInfo> getBrokenLine(@Query("id") int instrucId, @Query("type") String type, @Query("state") String state);

    /**
     * Requests instruction date information for an instruction id and a type string, both as query
     * parameters, and returns the generic ResponseInfo.
     */
    @GET("rest-rp/instruc/instrucDate")
    Observable<ResponseInfo> getInstrucDate(@Query("type") String type, @Query("id") int instrucId);

    /**
     * Marks the messages named by the ids string as read with a GET; it shares the rest-rp/msg
     * prefix with deleteMessages, which uses DELETE on a similar path.
     */
    @GET("rest-rp/msg/read/{msgIds}")
    Observable<ResponseInfo> markMessagesRead(@Path("msgIds") String ids);

    /**
     * Posts the parameter map to rest-sso/sendEmailCode and returns ResponseInfo; verifyEmailCode
     * below checks a code through rest-sso/emailVali.
     */
    @POST("rest-sso/sendEmailCode")
    Observable<ResponseInfo> sendEmailCode(@Body HashMap<String, Object> paras);

    //验证邮箱验证码
    @POST("rest-sso/emailVali")
    Observable<ResponseInfo> verifyEmailCode(@Body HashMap<String,Object> paras);

    //修改个人信息
    @POST("rest-sso/updateInfo")
    Observable<ResponseInfo> updateProfile(@Body HashMap<String,Object> paras);

}
