/*
 * Drives a two-step password reset. sendCode asks the server for a code. verifyAndResetPassword
 * first checks the code, then resets the password only if the check passes. Both methods toast the
 * request_wrong string when a request errors.
 */
package com.hc360.ruhexiu.presenter;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.api.bean.ResponseInfo;
import com.hc360.ruhexiu.api.bean.SimpleObserver;
import com.hc360.ruhexiu.callback2.PasswordView;
import com.hc360.ruhexiu.contract.PasswordContract;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.view.MyApp;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 密码修改仓库实现
 */
public class PasswordRepository implements PasswordContract {
    PasswordView view;

    public PasswordRepository(PasswordView view) {
        this.view = view;
    }

    public void sendCode(String account, String smsStatus) {
        ApiManager.sendSmsCode(account, smsStatus).subscribe(new SimpleObserver<ResponseInfo>() {
            @Override
            public void onNext(ResponseInfo responseInfo) {
                handleResponse(responseInfo);
            }

            /**
             * 处理响应
             */
            public void handleResponse(ResponseInfo responseInfo) {
                // Any reply counts as sent, since ret is not checked; only a request error leads
                // to the toast below.
                view.onCodeSent();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShortToast(MyApp.getAppContext(), MyApp.getAppContext().getString(R.string.request_wrong));
            }
        });
    }

    public void verifyAndResetPassword(String account, String smsCode, String smsStatus, String newPassword) {
        ApiManager.verifyCode(account, smsStatus, smsCode).flatMap(new Function<ResponseInfo, Observable<ResponseInfo>>() {
            @Override
            public Observable<ResponseInfo> apply(ResponseInfo responseInfo) throws Exception {
                return resetWithPassword(responseInfo);
            }

            /**
             * 重置密码
             */
            public Observable<ResponseInfo> resetWithPassword(ResponseInfo responseInfo) throws Exception {
                // Putting the constant first keeps the comparison from throwing when ret is null.
                if("200".equals(responseInfo.ret)){
                    return ApiManager.resetPassword(account, newPassword);
                } else{
                    ToastUtil.showShortToast(MyApp.getAppContext(), responseInfo.msg);
                    // An empty stream completes without onNext, so onPasswordReset is skipped and
                    // only the toast appears.
                    return Observable.empty();
                }
            }
        }).subscribe(new SimpleObserver<ResponseInfo>() {
            @Override
            public void onNext(ResponseInfo responseInfo) {
                handleReset(responseInfo);
            }

            /**
             * 处理重置密码
             */
            public void handleReset(ResponseInfo responseInfo) {
                // The reset reply carries its own ret, so a valid code can still end in a failed
                // reset, which toasts that reply's message instead.
                if ("200".equals(responseInfo.ret)) {
                    view.onPasswordReset();
                } else {
                    ToastUtil.showShortToast(MyApp.getAppContext(), responseInfo.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Catches a failure of either request and any exception thrown inside the flatMap
                // function.
                ToastUtil.showShortToast(MyApp.getAppContext(), MyApp.getAppContext().getString(R.string.request_wrong));
            }
        });
    }
}
