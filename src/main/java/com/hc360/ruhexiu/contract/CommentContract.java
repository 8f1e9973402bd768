package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

/**
 * 评论列表页面契约
 */
public interface CommentContract extends UiCallback {
    /**
     * 加载评论列表
     * @param page 页码
     */
    void loadRecords(int page);
    /**
     * Takes a page number as loadRecords does, plus appId, remark and comment.
     */
    void loadChart(int page, String appId, String remark, String comment);
}
