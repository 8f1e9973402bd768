package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

/**
 * 进度条页面契约
 */
public interface ProgressContract extends UiCallback {
    /**
     * 加载消息列表
     * @param page 页码
     * @param userId 用户ID
     * @param tab 消息类型
     */
    void loadMessages(int page, int userId, int tab);
    /**
     * 删除消息
     * @param msgIds 消息ID
     * @param position 列表位置
     */
    void deleteMessages(String msgIds, int position);
    /**
     * 标记消息已读
     * @param msgIds 消息ID
     * @param position 列表位置
     */
    void markMessagesRead(String msgIds, int position);
}
