/*
 * Sends verification codes by SMS or email, and verifies a code before changing the account on
 * record. The send methods report through onSendSuccess and onError, passing back the smsStatus.
 * updateContact picks one of two status values from isUpdate and uses that choice in three places.
 * On success it passes the account and that status to the view.
 */
package com.hc360.ruhexiu.presenter;

import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.api.bean.ResponseInfo;
import com.hc360.ruhexiu.api.bean.SimpleObserver;
import com.hc360.ruhexiu.callback2.SmsView;
import com.hc360.ruhexiu.contract.SmsCodeContract;
import com.hc360.ruhexiu.engine.SmsStautsEnum;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.view.MyApp;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 短信验证码仓库实现
 */
public class SmsRepository implements SmsCodeContract {
    SmsView view;

    public SmsRepository(SmsView view) {
        this.view = view;
    }

    /**
     * The smsStatus is passed back to the view on success and on failure.
     */
    public void sendSmsCode(String account, String smsStatus) {
        ApiManager.sendSmsCode(account, smsStatus).subscribe(new SimpleObserver<ResponseInfo>() {
            @Override
            public void onNext(ResponseInfo responseInfo) {
                handleResponse(responseInfo);
            }

            // ret is not checked, so any reply from the server is reported as a successful send.
            public void handleResponse(ResponseInfo responseInfo) {
                view.onSendSuccess(smsStatus);
            }

            @Override
            public void onError(Throwable e) {
                view.onError(smsStatus);
            }
        });
    }

    /**
     * Uses the same two callbacks as sendSmsCode, so the view handles an email code in the same
     * way as an SMS code.
     */
    public void sendEmailCode(String account, String smsStatus) {
        ApiManager.sendEmailCode(account, smsStatus).subscribe(new SimpleObserver<ResponseInfo>() {
            @Override
            public void onNext(ResponseInfo responseInfo) {
                handleResponse(responseInfo);
            }

            public void handleResponse(ResponseInfo responseInfo) {
                view.onSendSuccess(smsStatus);
            }
            @Override
            public void onError(Throwable e) {
                view.onError(smsStatus);
            }
        });
    }

    public void updateContact(int userId, String account, String smsCode, boolean isUpdate) {
        // isUpdate picks the status for the verify, the mode at the update and the status given to
        // onVerifySuccess; the three must stay in step. Example: with isUpdate true the code is
        // verified under UPDATE, the update is sent with "2", and the view gets UPDATE's value.
        ApiManager.verifyCode(account, (isUpdate ? SmsStautsEnum.UPDATE : SmsStautsEnum.ACCOUNTEMAIL).getValue(), smsCode).flatMap(new Function<ResponseInfo, Observable<ResponseInfo>>() {
            @Override
            public Observable<ResponseInfo> apply(ResponseInfo responseInfo) throws Exception {
                return updateAccount(responseInfo);
            }

            /**
             * 更新账号信息
             */
            public Observable<ResponseInfo> updateAccount(ResponseInfo responseInfo) throws Exception {
                // A failed verify is passed on as it is, so the update is only sent for a valid code.
                if (!"200".equals(responseInfo.ret)) {
                    return Observable.just(responseInfo);
                }
                return ApiManager.updateAccountInfo(userId, account, isUpdate ? "2" : "1");
            }
        }).subscribe(new SimpleObserver<ResponseInfo>() {
            @Override
            public void onNext(ResponseInfo responseInfo) {
                handleResponse(responseInfo);
            }

            /**
             * 处理响应
             */
            public void handleResponse(ResponseInfo responseInfo) {
                if("200".equals(responseInfo.ret)){
                    // Reached only when the update reply, not just the verify, returned "200".
                    view.onVerifySuccess(account, (isUpdate ? SmsStautsEnum.UPDATE : SmsStautsEnum.ACCOUNTEMAIL).getValue());
                } else{
                    // A non-200 ret of the verify or the update calls onUpdateFailed, then toasts the
                    // server message.
                    view.onUpdateFailed();
                    ToastUtil.showShortToast(MyApp.getAppContext(), responseInfo.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the send methods, which pass smsStatus, this passes the account to
                // onError.
                view.onError(account);
            }
        });
    }
}
