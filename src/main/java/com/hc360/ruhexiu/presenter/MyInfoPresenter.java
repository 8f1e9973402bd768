/*
 * Loads one user's profile by id and passes the MyInfo result straight to showUser; errors are
 * ignored, so a failed load never reaches the view.
 */
package com.hc360.ruhexiu.presenter;

import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.api.bean.MyInfo;
import com.hc360.ruhexiu.api.bean.SimpleObserver;
import com.hc360.ruhexiu.callback2.UserView;
import com.hc360.ruhexiu.contract.CountContract;

public class MyInfoPresenter implements CountContract {
    UserView view;

    public MyInfoPresenter(UserView view) {
        this.view = view;
    }

    @Override
    public void loadUser(int userId) {
        // userId is sent as given; nothing here checks for zero or negative ids.
        ApiManager.getMyInfo(userId).subscribe(new SimpleObserver<MyInfo>() {
            @Override
            public void onNext(MyInfo obj) {
                onMyInfo(obj);
            }

            public void onMyInfo(MyInfo info) {
                view.showUser(info);
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }
}
