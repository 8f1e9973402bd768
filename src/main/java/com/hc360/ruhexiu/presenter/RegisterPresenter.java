/*
 * Sends an edit of an instruction's title and intro, then tells a ShareView whether the request
 * completed or failed.
 */
package com.hc360.ruhexiu.presenter;

import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.api.bean.ResponseInfo;
import com.hc360.ruhexiu.api.bean.SimpleObserver;
import com.hc360.ruhexiu.callback2.ShareView;
import com.hc360.ruhexiu.contract.ShareContract;

public class RegisterPresenter implements ShareContract {
    ShareView view;

    public RegisterPresenter(ShareView view) {
        this.view = view;
    }

    /**
     * On any response, title and intro go back through onUpdated, whatever the response
     * holds. An error calls onUpdateFailed instead.
     */
    @Override
    public void updateInstruction(int insId, String title, String intro) {
        // insId, title and intro go to updateInstruction unchanged. The observer also captures
        // title and intro, so onUpdated receives the caller's values rather than anything from the
        // server.
        ApiManager.updateInstruction(insId, title, intro).subscribe(new SimpleObserver<ResponseInfo>() {
            @Override
            public void onNext(ResponseInfo obj) {
                onResponse(obj);
            }

            public void onResponse(ResponseInfo responseInfo) {
                view.onUpdated(title, intro);
            }

            @Override
            public void onError(Throwable t) {
                view.onUpdateFailed();
            }
        });
    }
}
