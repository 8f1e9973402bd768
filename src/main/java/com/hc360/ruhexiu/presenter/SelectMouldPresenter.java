/*
 * Loads the list of selectable moulds and hands it to the SelectMouldView. A failure both notifies
 * the view and is logged.
 */
package com.hc360.ruhexiu.presenter;

import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.api.bean.SelectMouldInfo;
import com.hc360.ruhexiu.api.bean.SimpleObserver;
import com.hc360.ruhexiu.callback2.SelectMouldView;
import com.hc360.ruhexiu.contract.TabContract;
import com.orhanobut.logger.Logger;

public class SelectMouldPresenter implements TabContract {
    SelectMouldView view;
    public SelectMouldPresenter(SelectMouldView view) {
        this.view = view;
    }

    public void loadSelectMoulds() {
        // Each emitted SelectMouldInfo goes to showSelectedMould as it is. On error, the view's
        // showNetError runs before the log entry is written.
        ApiManager.getMouldSelect().subscribe(new SimpleObserver<SelectMouldInfo>() {
            @Override
            public void onNext(SelectMouldInfo data) {
                onSelect(data);
            }

            private void onSelect(SelectMouldInfo data) {
                view.showSelectedMould(data);
            }

            @Override
            public void onError(Throwable e) {
                view.showNetError();
                Logger.e(e.toString());
            }
        });



    }
}
