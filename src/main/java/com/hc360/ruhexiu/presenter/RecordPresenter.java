/*
 * Fetches a user's record list and chart data through ApiManager and passes each result straight
 * to the RecordView given at construction. The two methods are independent and share no state
 * beyond the view.
 */
package com.hc360.ruhexiu.presenter;

import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.api.bean.ChartInfo;
import com.hc360.ruhexiu.api.bean.RecordInfo;
import com.hc360.ruhexiu.api.bean.SimpleObserver;
import com.hc360.ruhexiu.callback2.RecordView;
import com.hc360.ruhexiu.contract.CommentContract;

public class RecordPresenter implements CommentContract {
    RecordView view;

    public RecordPresenter(RecordView view){
        this.view = view;
    }

    @Override
    public void loadRecords(int userId) {
        // onError is empty, so a failed request leaves the view unchanged and uninformed.
        ApiManager.getRecords(userId).subscribe(new SimpleObserver<RecordInfo>() {
            @Override
            public void onNext(RecordInfo data) {
                onRecord(data);
            }

            private void onRecord(RecordInfo data) {
                view.showRecord(data);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Only period is sent with the chart request. drawNow is passed through to the view
     * together with the chart data.
     */
    @Override
    public void loadChart(int userId, String type, final String period, final String drawNow) {
        // userId, type and period all go into the request. The observer captures period and
        // drawNow and returns them to the view alongside the data, and a failed request does
        // nothing.
        ApiManager.getChart(userId,type,period).subscribe(new SimpleObserver<ChartInfo>() {
            @Override
            public void onNext(ChartInfo data) {
                onChart(data);
            }

            private void onChart(ChartInfo data) {
                view.showRecordChart(data,period,drawNow);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
