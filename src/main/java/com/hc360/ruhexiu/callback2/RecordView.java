package com.hc360.ruhexiu.callback2;

import com.hc360.ruhexiu.api.bean.ChartInfo;
import com.hc360.ruhexiu.api.bean.RecordInfo;
import com.hc360.ruhexiu.view.base.PageLifecycle;

/**
 * 记录页面 View 接口
 */
public interface RecordView extends PageLifecycle {
    /**
     * 显示记录信息
     *
     * @param recordInfo 记录信息
     */
    void showRecord(RecordInfo recordInfo);

    /**
     * 显示记录图表
     *
     * @param chartInfo 图表信息
     * @param period  日、周或月
     * @param drawNow "1" 时立即绘制
     */
    void showRecordChart(ChartInfo chartInfo, String period, String drawNow);
}
