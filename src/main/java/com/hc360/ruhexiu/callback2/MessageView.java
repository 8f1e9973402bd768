package com.hc360.ruhexiu.callback2;

import com.hc360.ruhexiu.api.bean.MessageInfo;
import com.hc360.ruhexiu.view.base.PageLifecycle;

/**
 * 消息页面 View 接口
 */
public interface MessageView extends PageLifecycle {
    /**
     * 显示消息
     *
     * @param messageInfo 加载数据
     */
    void showMessage(MessageInfo messageInfo);
    /**
     * 显示消息数量
     * @param count 消息数量
     */
    void onMessageDeleted(int count);
    /**
     * Receives a readType value, not a count, unlike onMessageDeleted above.
     */
    void onMessageRead(int readType);
}
