package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

/**
 * 评论列表页面契约
 */
public interface CommentContract extends UiCallback {
    /**
     * 加载数据记录
     * @param userId 用户ID
     */
    void loadRecords(int userId);
    /**
     * 加载图表
     * @param userId 用户ID
     * @param type 图表类型
     * @param period 日、周或月
     * @param drawNow "1" 时立即绘制
     */
    void loadChart(int userId, String type, String period, String drawNow);
}
