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
     * 消息已删除
     * @param position 列表位置
     */
    void onMessageDeleted(int position);
    /**
     * 消息已读
     * @param position 列表位置
     */
    void onMessageRead(int position);
}
