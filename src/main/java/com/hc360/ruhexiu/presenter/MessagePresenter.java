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
    public void loadMessages(int etime, int inputData, int cacheData) {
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
     * Only mouldId is sent. id is echoed to onMessageDeleted on any response so the view knows which
     * item it refers to. Errors are dropped.
     */
    @Override
    public void deleteMessages(String mouldId, int id) {
        ApiManager.deleteMessages(mouldId).subscribe(new SimpleObserver() {
            @Override
            public void onNext(Object obj) {
                onResponse((ResponseInfo) obj);
            }

            public void onResponse(ResponseInfo responseInfo) {
                view.onMessageDeleted(id);
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    /**
     * Only mouldId is sent to markMessagesRead. id is echoed to onMessageRead on any response.
     * Errors are dropped.
     */
    @Override
    public void markMessagesRead(String mouldId, int id) {
        ApiManager.markMessagesRead(mouldId).subscribe(new SimpleObserver() {
            @Override
            public void onNext(Object obj) {
                onResponse((ResponseInfo) obj);
            }

            public void onResponse(ResponseInfo responseInfo) {
                view.onMessageRead(id);
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }
}
