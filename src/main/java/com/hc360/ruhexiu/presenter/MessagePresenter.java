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
     * Passes page, userId and tab straight to getMessages. The result goes to
     * showMessage and errors are dropped.
     */
    @Override
    public void loadMessages(int page, int userId, int tab) {
        ApiManager.getMessages(page, userId, tab).subscribe(new SimpleObserver<MessageInfo>() {
            @Override
            public void onNext(MessageInfo obj) {
                onMessage(obj);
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
     * Only msgIds is sent. position is echoed to onMessageDeleted on any response so the view knows which
     * item it refers to. Errors are dropped.
     */
    @Override
    public void deleteMessages(String msgIds, int position) {
        ApiManager.deleteMessages(msgIds).subscribe(new SimpleObserver<ResponseInfo>() {
            @Override
            public void onNext(ResponseInfo obj) {
                onResponse(obj);
            }

            public void onResponse(ResponseInfo responseInfo) {
                view.onMessageDeleted(position);
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    /**
     * Only msgIds is sent to markMessagesRead. position is echoed to onMessageRead on any response.
     * Errors are dropped.
     */
    @Override
    public void markMessagesRead(String msgIds, int position) {
        ApiManager.markMessagesRead(msgIds).subscribe(new SimpleObserver<ResponseInfo>() {
            @Override
            public void onNext(ResponseInfo obj) {
                onResponse(obj);
            }

            public void onResponse(ResponseInfo responseInfo) {
                view.onMessageRead(position);
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }
}
