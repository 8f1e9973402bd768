package com.hc360.ruhexiu.presenter;

import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.api.bean.MessageInfo;
import com.hc360.ruhexiu.api.bean.ResponseInfo;
import com.hc360.ruhexiu.api.bean.SimpleObserver;
import com.hc360.ruhexiu.callback2.MessageView;
import com.hc360.ruhexiu.contract.ProgressContract;

public class MessagePresenter implements ProgressContract {
    MessageView view;

    public MessagePresenter(MessageView view) {
        this.view = view;
    }

    /**
     * Passes etime, inputData and cacheData straight to getMessages. The result goes to
     * showMessage and errors are dropped.
     */
    @Override
    public void updateProgress(int etime, int inputData, int cacheData) {
        ApiManager.getMessages(etime, inputData, cacheData).subscribe(new SimpleObserver() {
            @Override
            public void onNext(Object obj) {
                onMessage((MessageInfo) obj);
            }

            public void onMessage(MessageInfo info) {
                view.showMessage(info);
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    /**
     * Only mouldId is sent. id is echoed to onCountLoaded on any response so the view knows which
     * item it refers to. Errors are dropped.
     */
    @Override
    public void updateByName(String mouldId, int id) {
        ApiManager.checkAccount(mouldId).subscribe(new SimpleObserver() {
            @Override
            public void onNext(Object obj) {
                onResponse((ResponseInfo) obj);
            }

            public void onResponse(ResponseInfo responseInfo) {
                view.onCountLoaded(id);
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    /**
     * Only mouldId is sent to unbindAccount. id is echoed to onCountUpdated on any response.
     * Errors are dropped.
     */
    @Override
    public void removeByName(String mouldId, int id) {
        ApiManager.unbindAccount(mouldId).subscribe(new SimpleObserver() {
            @Override
            public void onNext(Object obj) {
                onResponse((ResponseInfo) obj);
            }

            public void onResponse(ResponseInfo responseInfo) {
                view.onCountUpdated(id);
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }
}
