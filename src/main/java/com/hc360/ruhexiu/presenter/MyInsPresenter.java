package com.hc360.ruhexiu.presenter;

import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.api.bean.MyInsInfo;
import com.hc360.ruhexiu.api.bean.SimpleObserver;
import com.hc360.ruhexiu.callback2.MyInsView;
import com.hc360.ruhexiu.contract.RateContract;

public class MyInsPresenter implements RateContract {
    MyInsView view;

    public MyInsPresenter(MyInsView view) {
        this.view = view;
    }

    /**
     * Requests getMyInstructions with userId, page and state and hands the result to showMyIns.
     * An error shows the net-error state, whose retry loads again.
     */
    @Override
    public void loadMyInstructions(int userId, int page, String state) {
        ApiManager.getMyInstructions(userId, page, state).subscribe(new SimpleObserver<MyInsInfo>() {
            @Override
            public void onNext(MyInsInfo obj) {
                onMyIns(obj);
            }

            public void onMyIns(MyInsInfo info) {
                view.showMyIns(info);
            }

            @Override
            public void onError(Throwable t) {
                view.showNetError();
            }
        });
    }
}
