/*
 * Runs a WeChat login as one RxJava chain of four requests: exchange the code for a token, fetch
 * the WeChat profile, look up the app user id by unionId, then load the app profile. Steps pass
 * values along as stream items, while nickname, avatar, unionId and the parsed user id live in
 * fields so later steps and the final observer can read them. An unknown unionId sends the WeChat
 * data to onWxUserNotRegistered; a known one stores the id in MyApp and preferences and shows the
 * profile. LoginPresenter's loginByThirdParty runs the same steps but ends in showEditedProfile.
 */
package com.hc360.ruhexiu.presenter;

import android.text.TextUtils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.api.bean.MyInfo;
import com.hc360.ruhexiu.api.bean.ResponseInfo;
import com.hc360.ruhexiu.api.bean.SimpleObserver;
import com.hc360.ruhexiu.callback2.UserInfoView;
import com.hc360.ruhexiu.contract.RegisterContract;
import com.hc360.ruhexiu.util.PrefsUtil;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.view.MyApp;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

public class WxLoginPresenter implements RegisterContract {
    UserInfoView view;
    /**
     * Written by step 2 and read by step 3 on the not-registered path; every call overwrites them,
     * so overlapping calls on one presenter share them.
     */
    private String nickname;
    private String avatarUrl;
    private String unionId;
    /**
     * Set in step 3 from the lookup content and copied into MyApp.userId by onMyInfo; it keeps the
     * last parsed value between calls.
     */
    private int userId;//用户Id

    public WxLoginPresenter(UserInfoView view) {
        this.view = view;
    }

    @Override
    public void loginByThirdParty(String appId, String secret, String code, String grantType) {
        // 0. 请求获取Token
        ApiManager.getWeixinToken(appId, secret, code, grantType)
                .doOnSubscribe(new Consumer<Disposable>() {
                    // showProgress runs when the chain is subscribed, before the token request goes out.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                    }
                })
                // 1. 解析出openId, 再次发送请求获取用户信息
                .flatMap(new Function<ResponseBody, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> apply(ResponseBody body) throws Exception {
                        try {
                            // body.string() reads the body only once. A missing access_token or
                            // openid key throws JSONException into the catch.
                            JSONObject object = new JSONObject(body.string());
                            String accessToken = object.getString("access_token").trim();
                            String openid = object.getString("openid").trim();
                            return ApiManager.getWeixinUserInfo(accessToken, openid);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // 返回null则下一步不执行
                            view.hideProgress();
                            ToastUtil.showShortToast(MyApp.getAppContext(), MyApp.getAppContext().getResources().getString(R.string.wx_login_error));
                        }
                        // RxJava 2 turns a null mapper result into a NullPointerException, so the
                        // chain ends in onError, which calls hideProgress.
                        return null;
                    }
                })
                // 2. 发送验证unionId是否存在的请求
                .flatMap(new Function<ResponseBody, Observable<ResponseInfo>>() {
                    @Override
                    public Observable<ResponseInfo> apply(ResponseBody body) throws Exception {
                        try {
                            // If the reply lacks nickname, headimgurl or unionid, getString throws
                            // partway through. Fields assigned before the failure keep their new
                            // values, and the later ones keep the previous call's values.
                            JSONObject object = new JSONObject(body.string());
                            // These are kept in fields because step 3 and onWxUserNotRegistered need them later.
                            nickname = object.getString("nickname");
                            avatarUrl = object.getString("headimgurl");
                            unionId = object.getString("unionid");
                            // The lookup result replaces the WeChat body as the stream item, so
                            // from here on nickname, avatar and unionId exist only in the fields.
                            return ApiManager.getUserIdByUnionId(unionId);
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.hideProgress();
                            // 返回null则下一步不执行
                            ToastUtil.showShortToast(MyApp.getAppContext(), MyApp.getAppContext().getResources().getString(R.string.wx_login_error));
                        }
                        return null;
                    }
                })
                // 3. 解析返回内容, 若为空则回传微信资料, 若返回userId则获取用户信息
                .flatMap(new Function<ResponseInfo, Observable<MyInfo>>() {
                    @Override
                    public Observable<MyInfo> apply(ResponseInfo responseInfo) throws Exception {

                        // Empty content means no user id exists for this unionId, so the WeChat
                        // data goes to onWxUserNotRegistered.
                        if (TextUtils.isEmpty(responseInfo.content)) {   // 无userId
                            view.onWxUserNotRegistered(nickname, avatarUrl, unionId);
                            view.hideProgress();

                            // Like the other null returns, this becomes a NullPointerException in
                            // RxJava 2 and reaches onError, which calls hideProgress again.
                            return null;                            // 返回null则下一步不执行
                        } else {  // 用userId换取用户信息
                            try {
                                // Example: content "57" parses to 57 and loads that profile, while
                                // "5a" throws NumberFormatException and takes the not-registered
                                // path below.
                                userId = Integer.parseInt(responseInfo.content);
                                return ApiManager.getMyInfo(userId);
                            } catch (Exception e) {
                                view.hideProgress();
                                view.onWxUserNotRegistered(nickname, avatarUrl, unionId);
                                return null;                            // 返回null则下一步不执行
                            }

                        }
                    }
                })
                .subscribe(new SimpleObserver<MyInfo>() {
                    @Override
                    public void onNext(MyInfo obj) {
                        onMyInfo(obj);
                    }

                    public void onMyInfo(MyInfo myInfo) {
                        // In this presenter, MyApp.userId and the "user_id" preference change only
                        // here, after the profile has arrived, so a failed chain leaves the
                        // previous login's id in place.
                        MyApp.userId = userId;// 保存userId
                        PrefsUtil.putInt(MyApp.getAppContext(), "user_id", MyApp.userId);
                        view.showMyInfo(myInfo);
                        view.hideProgress();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Catches failed requests, exceptions thrown in any mapper and the
                        // mappers' null returns, so hideProgress can run twice when a mapper has
                        // already hidden progress.
                        view.hideProgress();
                    }
                });

    }
}
