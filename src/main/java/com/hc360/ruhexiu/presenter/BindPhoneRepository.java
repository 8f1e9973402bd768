/*
 * Drives the phone-binding screen for a WeChat user. sendSmsCode requests a code and reports the
 * reply to the view. bindWechatPhone runs three requests in a row: it verifies the code, registers
 * the WeChat profile with that phone, then loads the new user's info. The userId field carries the
 * id from the register step to the final observer. There the id becomes the app's logged-in user
 * before the view receives the user content.
 */
package com.hc360.ruhexiu.presenter;

import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.api.bean.MyInfo;
import com.hc360.ruhexiu.api.bean.ResponseInfo;
import com.hc360.ruhexiu.api.bean.SimpleObserver;
import com.hc360.ruhexiu.api.bean.WxRegisterInfo;
import com.hc360.ruhexiu.callback2.BindPhoneView;
import com.hc360.ruhexiu.contract.BindPhoneContract;
import com.hc360.ruhexiu.util.PrefsUtil;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.MyApp;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 绑定手机号仓库实现
 */
public class BindPhoneRepository implements BindPhoneContract {
    /**
     * The screen that receives the code-sent and bound-user callbacks. It is set once in the
     * constructor.
     */
    BindPhoneView view;
    /**
     * Written by the register step and read in onBound of the same chain. bindUser always runs
     * before onBound, so the value is already set when it is stored.
     */
    private int userId;

    public BindPhoneRepository(BindPhoneView view) {
        this.view = view;
    }

    /**
     * 绑定账号
     * @param account 账号
     * @param smsStatus 状态
     */
    public void sendSmsCode(String account, String smsStatus) {
        // onCodeSent fires for every response here; ret is not checked.
        ApiManager.sendSmsCode(account, smsStatus).subscribe(new SimpleObserver<ResponseInfo>() {
            @Override
            public void onNext(ResponseInfo responseInfo) {
                handleResponse(responseInfo);
            }

            public void handleResponse(ResponseInfo responseInfo) {
                view.onCodeSent();
            }

            // A failed request gets no callback and no toast, so the view is not told that the
            // code was not sent.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 绑定微信手机号
     * @param headImgUrl 微信头像
     * @param nickname 微信昵称
     * @param unionId 微信unionId
     * @param phone 手机号
     * @param smsStatus 短信状态
     * @param smsCode 短信验证码
     */
    public void bindWechatPhone(String headImgUrl, String nickname, String unionId, String phone, String smsStatus, String smsCode) {
        // Each flatMap starts the next request only from the previous reply, so the register
        // request is never sent without a verified code.
        ApiManager.verifyCode(phone, smsStatus, smsCode).flatMap(new Function<ResponseInfo, Observable<WxRegisterInfo>>() {
            @Override
            public Observable<WxRegisterInfo> apply(ResponseInfo responseInfo) throws Exception {
                return registerWx(responseInfo);
            }

            /**
             * 注册微信
             * @param responseInfo 响应信息
             * @return 注册信息
             * @throws Exception 异常
             */
            public Observable<WxRegisterInfo> registerWx(ResponseInfo responseInfo) throws Exception {
                // On a non-200 verify, the server's own message is toasted and no register request
                // is made.
                if(responseInfo.ret.equals("200")){
                    return ApiManager.wxRegister(headImgUrl, nickname, unionId, phone);
                } else{
                    ToastUtil.showShortToast(MyApp.getAppContext(), responseInfo.msg);
                    return null;
                }
            }
        }).flatMap(new Function<WxRegisterInfo, Observable<MyInfo>>() {
            @Override
            public Observable<MyInfo> apply(WxRegisterInfo wxRegisterInfo) throws Exception {
                return bindUser(wxRegisterInfo);
            }

            /**
             * 绑定用户
             * @param wxRegisterInfo 注册信息
             * @return 用户信息
             * @throws Exception 异常
             */
            public Observable<MyInfo> bindUser(WxRegisterInfo wxRegisterInfo) throws Exception {
                // The id is taken from the register reply here because getMyInfo needs it and
                // onBound stores it afterwards.
                if(wxRegisterInfo.ret.equals("200")){
                    userId = wxRegisterInfo.content.userId;
                    return ApiManager.getMyInfo(userId);
                } else{
                    ToastUtil.showShortToast(MyApp.getAppContext(), MyApp.getAppContext().getString(R.string.bind_phone_fail));
                    return null;
                }
            }
        }).subscribe(new SimpleObserver<MyInfo>() {
            @Override
            public void onNext(MyInfo myInfo) {
                onBound(myInfo);
            }

            /**
             * 绑定成功
             * @param myInfo 用户信息
             */
            public void onBound(MyInfo myInfo) {
                // The global id and the saved "user_id" preference are set before the view is
                // called. The view therefore handles the bound info with the session already in
                // place.
                MyApp.userId = userId;
                PrefsUtil.putInt(MyApp.getAppContext(), "user_id", MyApp.userId);
                view.onBindInfo(myInfo.content);
            }

            @Override
            public void onError(Throwable e) {
                // Covers a failure of any of the three chained requests with the same bind-failure
                // toast.
                ToastUtil.showShortToast(MyApp.getAppContext(), MyApp.getAppContext().getString(R.string.bind_phone_fail));
            }
        });
    }
}
