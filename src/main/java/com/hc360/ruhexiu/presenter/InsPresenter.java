/*
 * Wraps four instruction requests for one detail view: loading a detail, deleting, changing state
 * and recording a share. Each method subscribes to an ApiManager observable and maps its single
 * result onto at most one InsDetailView callback, without reading any status code in the result.
 * Only the detail load logs its errors; the other three ignore them.
 */
package com.hc360.ruhexiu.presenter;

import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.api.bean.InsDetailInfo;
import com.hc360.ruhexiu.api.bean.ResponseInfo;
import com.hc360.ruhexiu.api.bean.SimpleObserver;
import com.hc360.ruhexiu.callback2.InsDetailView;
import com.hc360.ruhexiu.contract.PagingContract;
import com.orhanobut.logger.Logger;

public class InsPresenter implements PagingContract {
    /**
     * Set by the constructor and read by every observer callback below.
     */
    InsDetailView view;

    public InsPresenter(InsDetailView view) {
        this.view = view;
    }

    /**
     * insId goes into the request unchanged, and the whole InsDetailInfo reaches showInsDetail
     * with no status check, so the view receives error payloads as well.
     */
    public void loadInsDetail(int insId) {
        ApiManager.getInsDetail(insId).subscribe(new SimpleObserver<InsDetailInfo>() {
            @Override
            public void onNext(InsDetailInfo obj) {
                onDetail(obj);
            }

            public void onDetail(InsDetailInfo info) {
                view.showInsDetail(info);
            }

            @Override
            public void onError(Throwable t) {
                // Only the throwable's text is logged; the view gets no error callback, so a
                // failed load leaves it in whatever state it had.
                Logger.e(t.toString());
            }
        });
    }

    /**
     * Calls deleteInstruction with insIds. On any response it calls onDeleted without checking
     * the response. Errors are dropped.
     */
    public void deleteInstruction(String insIds) {
        ApiManager.deleteInstruction(insIds).subscribe(new SimpleObserver<ResponseInfo>() {
            @Override
            public void onNext(ResponseInfo obj) {
                onResponse(obj);
            }

            public void onResponse(ResponseInfo responseInfo) {
                view.onDeleted();
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    /**
     * On any response it calls onPublished without checking the response. Errors are dropped.
     */
    public void updateState(int insId, int state) {
        // insId and state pass unchanged to updateInstructionState; state is not range-checked
        // here.
        ApiManager.updateInstructionState(insId, state).subscribe(new SimpleObserver<ResponseInfo>() {
            @Override
            public void onNext(ResponseInfo obj) {
                onResponse(obj);
            }

            public void onResponse(ResponseInfo responseInfo) {
                view.onPublished();
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    /**
     * Sends recordShare. Neither the response nor an error reaches the view.
     */
    public void recordShare(String type, int insId) {
        ApiManager.recordShare(type, insId).subscribe(new SimpleObserver<ResponseInfo>() {
            @Override
            public void onNext(ResponseInfo obj) {
                onResponse(obj);
            }

            public void onResponse(ResponseInfo responseInfo) {
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }
}
