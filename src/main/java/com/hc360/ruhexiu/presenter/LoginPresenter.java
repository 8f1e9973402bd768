/*
 * Drives two login flows and an SMS code request for a profile view. login sends an account login
 * and keeps only responses with ret "100" or "200". It stores the SSO user id in MyApp and
 * preferences, records whether a password exists, then chains a profile fetch into showProfile.
 * loginByThirdParty runs a four-request WeChat chain: token, WeChat user info, a lookup of the app
 * user id by unionId, then the profile. Instance fields carry the WeChat nickname, avatar, unionId
 * and resolved user id between steps and into the final observer.
 */
package com.hc360.ruhexiu.presenter;

import android.text.TextUtils;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.api.bean.LoginInfo;
import com.hc360.ruhexiu.api.bean.MyInfo;
import com.hc360.ruhexiu.api.bean.ResponseInfo;
import com.hc360.ruhexiu.api.bean.SimpleObserver;
import com.hc360.ruhexiu.callback2.ProfileView;
import com.hc360.ruhexiu.contract.LoginContract;
import com.hc360.ruhexiu.util.PrefsUtil;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.view.MyApp;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import okhttp3.ResponseBody;

public class LoginPresenter implements LoginContract {
    /**
     * Receives the callbacks of both flows; only the WeChat flow calls showProgress, but both call
     * hideProgress.
     */
    ProfileView view;
    /**
     * nickname, avatarUrl and unionId are written in step 2 of loginByThirdParty and read in step
     * 3 on the not-registered path; each call overwrites them, so overlapping calls on one
     * presenter share them.
     */
    private String nickname;
    private String avatarUrl;
    private String unionId;
    /**
     * Holds the id parsed from the unionId lookup; the final observer of loginByThirdParty copies
     * it into MyApp.userId, and it keeps the last parsed value between calls.
     */
    private int userId;//用户Id

    public LoginPresenter(ProfileView view) {
        this.view = view;
    }

    @Override
    public void login(String account, String password, String loginType) {
        // Arguments go to ApiManager.login with loginType first, then account and password, not in
        // this method's own parameter order.
        ApiManager.login(loginType, account, password)
                .filter(new Predicate<LoginInfo>() {
                    @Override
                    public boolean test(LoginInfo loginInfo) throws Exception {
                        //ret等于100或200请求成功
                        if (loginInfo.ret.equals("100") || loginInfo.ret.equals("200")) {
                            // This runs inside the filter, so the id is stored before the profile
                            // request is sent. A null content or retSsoUser here throws inside
                            // test, and RxJava then ends the chain in onError, which hides
                            // progress.
                            MyApp.userId = loginInfo.content.retSsoUser.id;
                            // The "user_id" key is the same one the WeChat flow writes, so
                            // whichever login succeeds last leaves its id in preferences.
                            PrefsUtil.putInt(MyApp.getAppContext(), "user_id", MyApp.userId);
                            return true;
                        } else {
                            // Any other ret makes the filter drop the item, so the chain ends
                            // without onNext or onError. hideProgress and the toast are the only
                            // feedback. An empty msg falls back to the login_fail string.
                            view.hideProgress();
                            if (TextUtils.isEmpty(loginInfo.msg)) {
                                ToastUtil.showShortToast(MyApp.getAppContext(), MyApp.getAppContext().getResources().getString(R.string.login_fail));
                            } else {
                                ToastUtil.showShortToast(MyApp.getAppContext(), loginInfo.msg);
                            }
                            return false;
                        }
                    }
                }).flatMap(new Function<LoginInfo, Observable<MyInfo>>() {
            @Override
            public Observable<MyInfo> apply(LoginInfo loginInfo) throws Exception {
                // Stores the id again, then sets hasPassword to whether loginRetType is "100".
                // Every successful login overwrites the earlier value.
                MyApp.userId = loginInfo.content.retSsoUser.id;
                PrefsUtil.putInt(MyApp.getAppContext(), "user_id", MyApp.userId);
                if (loginInfo.content.loginRetType.equals("100")) {
                    MyApp.hasPassword = true;
                } else {
                    MyApp.hasPassword = false;
                }
                // The id from the login response, not a value read back from MyApp, selects the
                // profile, and the profile Observable replaces the LoginInfo as the stream's item.
                return ApiManager.getMyInfo(loginInfo.content.retSsoUser.id);
            }
        }).subscribe(new SimpleObserver<MyInfo>() {

            @Override
            public void onNext(MyInfo obj) {
                onMyInfo(obj);
            }

            public void onMyInfo(MyInfo myInfo) {
                // Progress is not hidden on success; in this flow only the filter's failure branch
                // and onError call hideProgress.
                view.showProfile(myInfo);
            }

            @Override
            public void onError(Throwable t) {
                // Covers failed requests and also exceptions thrown in the filter or flatMap,
                // since RxJava routes both to onError.
                view.hideProgress();
            }
        });
    }

    /**
     * Only sends the SMS code. On any response the area code is passed to onCodeSent. Errors are
     * dropped.
     */
    @Override
    public void sendLoginCode(String phone, String smsStatus) {
        //第一步，先发送验证码
        ApiManager.sendSmsCode(phone, smsStatus).subscribe(new SimpleObserver<ResponseInfo>() {

            @Override
            public void onNext(ResponseInfo obj) {
                onResponse(obj);
            }

            public void onResponse(ResponseInfo responseInfo) {
                // The echoed value is the smsStatus argument exactly as given; responseInfo is not
                // read.
                view.onCodeSent(smsStatus);
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    /**
     * Each step's output feeds the next: the token body yields access_token and openid, the
     * user-info body yields nickname, headimgurl and unionid, and the lookup's content string
     * yields the numeric user id.
     */
    @Override
    public void loginByThirdParty(String appId, String secret, String code, String grantType) {
        // 0. 请求获取Token
        ApiManager.getWeixinToken(appId, secret, code, grantType)
                .doOnSubscribe(new Consumer<Disposable>() {
                    // showProgress runs when the chain is subscribed, before the token request goes
                    // out.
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
                            // body.string() consumes the response body, so it is read only once. A
                            // missing access_token or openid key makes getString throw
                            // JSONException, which lands in the catch.
                            JSONObject object = new JSONObject(body.string());
                            String accessToken = object.getString("access_token").trim();
                            String openid = object.getString("openid").trim();
                            return ApiManager.getWeixinUserInfo(accessToken, openid);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // 返回null则下一步不执行
                            ToastUtil.showShortToast(MyApp.getAppContext(), MyApp.getAppContext().getResources().getString(R.string.wx_login_error));
                            view.hideProgress();
                        }
                        // In RxJava 2 a null returned from a flatMap mapper becomes a
                        // NullPointerException, so the chain ends in onError, which calls
                        // hideProgress.
                        return null;
                    }
                })
                // 2. 发送验证unionId是否存在的请求
                .flatMap(new Function<ResponseBody, Observable<ResponseInfo>>() {
                    @Override
                    public Observable<ResponseInfo> apply(ResponseBody body) throws Exception {
                        try {
                            JSONObject object = new JSONObject(body.string());
                            // These are kept in fields because step 3 and onWxUserNotRegistered need them
                            // after this mapper returns.
                            nickname = object.getString("nickname");
                            avatarUrl = object.getString("headimgurl");
                            unionId = object.getString("unionid");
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

                        // Example: content "" or null goes to the registration path with the
                        // stored WeChat data. Content "1234" becomes userId 1234. Content "abc"
                        // fails parseInt and also takes the registration path.
                        if (TextUtils.isEmpty(responseInfo.content)) {   // 无userId
                            view.onWxUserNotRegistered(nickname, avatarUrl, unionId);
                            view.hideProgress();
                            // This null also becomes a NullPointerException in RxJava 2, so
                            // onError runs and calls hideProgress a second time.
                            return null;                            // 返回null则下一步不执行
                        } else {  // 用userId换取用户信息
                            try {
                                // userId is written before getMyInfo is subscribed, so the final
                                // observer can read it from the field.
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
                        // MyApp.userId is set only once the profile arrives, unlike login, which
                        // sets it during the filter.
                        MyApp.userId = userId;// 保存userId
                        PrefsUtil.putInt(MyApp.getAppContext(), "user_id", MyApp.userId);
                        view.showEditedProfile(myInfo);
                        view.hideProgress();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Reached by failed requests, by exceptions in any mapper and by every
                        // null a mapper returns, so hideProgress may run after a mapper has
                        // already called it.
                        view.hideProgress();
                    }
                });

    }
}
