package com.hc360.ruhexiu.presenter;

import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.api.bean.ChartInfo;
import com.hc360.ruhexiu.api.bean.RecordInfo;
import com.hc360.ruhexiu.api.bean.SimpleObserver;
import com.hc360.ruhexiu.contract.CommentContract;

/**
 * Loads a mould's records and chart into the RecordView. Request errors are dropped, and the view
 * is not told about them.
 */
public class RecordPresenter implements CommentContract {
    com.hc360.ruhexiu.callback2.RecordView view;

    public RecordPresenter(com.hc360.ruhexiu.callback2.RecordView view){
        this.view = view;
    }

    @Override
    public void loadRecords(int mouldId) {
        ApiManager.getRecords(mouldId).subscribe(new SimpleObserver() {
            @Override
            public void onNext(Object data) {
                onRecord((RecordInfo) data);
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
     * Only startDate is sent with the chart request. endDate is passed through to the view
     * together with the chart data.
     */
    @Override
    public void loadChart(int mouldId, String token, final String startDate, final String endDate) {
        ApiManager.getChart(mouldId,token,startDate).subscribe(new SimpleObserver() {
            @Override
            public void onNext(Object data) {
                onChart((ChartInfo) data);
            }

            private void onChart(ChartInfo data) {
                view.showRecordChart(data,startDate,endDate);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
