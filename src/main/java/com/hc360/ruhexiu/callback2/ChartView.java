package com.hc360.ruhexiu.callback2;

import com.hc360.ruhexiu.api.bean.ChartInfo;
import com.hc360.ruhexiu.api.bean.DataInfo;
import com.hc360.ruhexiu.view.base.PageLifecycle;

/**
 * 图表页面 View 接口
 */
public interface ChartView extends PageLifecycle {
    /**
     * 显示数据
     *
     * @param dataInfo 数据信息
     */
    void showData(DataInfo dataInfo);

    /**
     * 显示图表
     *
     * @param chartInfo 图表信息
     * @param period  日、周或月
     * @param drawNow "1" 时立即绘制
     */
    void showChart(ChartInfo chartInfo, String period, String drawNow);
}
