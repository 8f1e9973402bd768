package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

/**
 * 图表页面契约
 */
public interface ChartContract extends UiCallback {
    /**
     * 加载数据
     * @param id 表单ID
     */
    void loadData(int id);

    /**
     * 加载图表
     * @param id 表单ID
     * @param type 类型
     * @param startDate 开始日期
     * @param endDate 结束日期
     */
    void loadChart(int id, String type, String startDate, String endDate);
}
