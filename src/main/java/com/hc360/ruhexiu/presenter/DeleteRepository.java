/*
 * Sends a user's new password through the account-info update call with mode "0". The view is told
 * only when the reply's ret is "200". Other replies toast the server message, and only if the
 * message is non-empty.
 */
package com.hc360.ruhexiu.presenter;

import android.text.TextUtils;

import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.api.bean.ResponseInfo;
import com.hc360.ruhexiu.api.bean.SimpleObserver;
import com.hc360.ruhexiu.callback2.DeleteView;
import com.hc360.ruhexiu.contract.RemoveItemContract;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.view.MyApp;

/**
 * 删除项目仓库实现
 */
public class DeleteRepository implements RemoveItemContract {
    DeleteView view;

    public DeleteRepository(DeleteView view) {
        this.view = view;
    }

    public void changePassword(int userId, String password) {
        // The password is sent as the value and "0" as the mode; SmsRepository's updateContact
        // sends an account with "1" or "2" through the same call.
        ApiManager.updateAccountInfo(userId, password, "0").subscribe(new SimpleObserver<ResponseInfo>() {
            @Override
            public void onNext(ResponseInfo responseInfo) {
                handleResponse(responseInfo);
            }

            /**
             * 处理响应
             */
            public void handleResponse(ResponseInfo responseInfo) {
                if(responseInfo.ret.equals("200")){
                    view.onPasswordChanged();
                } else{
                    // onPasswordChanged follows only a "200" ret. On failure without a server message,
                    // nothing is shown.
                    if(!TextUtils.isEmpty(responseInfo.msg)) {
                        ToastUtil.showShortToast(MyApp.getAppContext(), responseInfo.msg);
                    }
                }
            }

            // A request error gets neither a callback nor a toast.
            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
