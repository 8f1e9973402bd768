package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

/**
 * 进度条页面契约
 */
public interface ProgressContract extends UiCallback {
    /**
     * 更新进度
     * @param current 当前进度
     * @param total 总进度
     * @param percent 百分比
     */
    void loadMessages(int current, int total, int percent);
    /**
     * deleteMessages and markMessagesRead each take a name and an int amount. They have no per-method
     * docs.
     */
    void deleteMessages(String bar, int plus);
    void markMessagesRead(String tag, int minus);
}
