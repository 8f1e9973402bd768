package com.hc360.ruhexiu.presenter;

import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.api.bean.ChartInfo;
import com.hc360.ruhexiu.api.bean.DataInfo;
import com.hc360.ruhexiu.api.bean.SimpleObserver;
import com.hc360.ruhexiu.callback2.ChartView;
import com.hc360.ruhexiu.contract.ChartContract;

/**
 * 图表仓库实现
 */
public class ChartRepository implements ChartContract {
    ChartView view;

    public ChartRepository(ChartView view) {
        this.view = view;
    }

    /**
     * 加载数据
     *
     * @param id 图表ID
     */
    @Override
    public void loadData(int id) {
        ApiManager.getDataInfo(id).subscribe(new SimpleObserver<DataInfo>() {
            @Override
            public void onNext(DataInfo dataInfo) {
                handleData(dataInfo);
            }

            /**
             * 处理数据
             */
            public void handleData(DataInfo dataInfo) {
                // dataInfo goes to the view as received; ret is not inspected.
                view.showData(dataInfo);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void loadChart(int insId, String type, String period, String drawNow) {
        // The period and the draw-now flag are handed back to showChart with the result, so the
        // view knows which tab it is and whether to draw it.
        ApiManager.getChart(insId, type, period).subscribe(new SimpleObserver<ChartInfo>() {
            @Override
            public void onNext(ChartInfo chartInfo) {
                handleChart(chartInfo);
            }

            /**
             * 处理图表
             */
            public void handleChart(ChartInfo chartInfo) {
                view.showChart(chartInfo, period, drawNow);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
