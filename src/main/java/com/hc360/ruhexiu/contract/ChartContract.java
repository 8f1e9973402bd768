package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

/**
 * 图表页面契约
 */
public interface ChartContract extends UiCallback {
    /**
     * 加载数据
     * @param id 说明书ID
     */
    void loadData(int id);

    /**
     * 加载图表
     * @param insId 说明书ID
     * @param type 图表类型
     * @param period 日、周或月
     * @param drawNow "1" 时立即绘制
     */
    void loadChart(int insId, String type, String period, String drawNow);
}
