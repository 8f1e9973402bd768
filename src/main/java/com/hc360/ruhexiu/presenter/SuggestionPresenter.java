package com.hc360.ruhexiu.presenter;

import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.api.bean.ResponseInfo;
import com.hc360.ruhexiu.api.bean.SimpleObserver;
import com.hc360.ruhexiu.api.bean.SuggestionInfo;
import com.hc360.ruhexiu.callback2.SuggestionListView;
import com.hc360.ruhexiu.contract.PageStateContract;

public class SuggestionPresenter implements PageStateContract {
    SuggestionListView view;

    public SuggestionPresenter(SuggestionListView view) {
        this.view = view;
    }

    /**
     * Requests one page with the given page and userId. Neither value is checked here. The
     * result goes to showSuggestion.
     */
    @Override
    public void loadSuggestions(int page, int userId) {
        ApiManager.getSuggestions(page, userId).subscribe(new SimpleObserver<SuggestionInfo>() {
            @Override
            public void onNext(SuggestionInfo obj) {
                onSuggestion(obj);
            }

            public void onSuggestion(SuggestionInfo info) {
                view.showSuggestion(info);
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    /**
     * Only suggestionIds is sent to deleteSuggestions. position stays local and is echoed to onSuggestionDeleted on
     * any response. Errors are dropped.
     */
    @Override
    public void deleteSuggestions(String suggestionIds, int position) {
        ApiManager.deleteSuggestions(suggestionIds).subscribe(new SimpleObserver<ResponseInfo>() {
            @Override
            public void onNext(ResponseInfo obj) {
                onResponse(obj);
            }

            public void onResponse(ResponseInfo responseInfo) {
                view.onSuggestionDeleted(position);
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }
}
