package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

/**
 * 页面状态契约
 */
public interface PageStateContract extends UiCallback {
    /**
     * 设置范围
     * @param start 开始值
     * @param end 结束值
     */
    void loadSuggestions(int start, int end);
    
    /**
     * 设置命名范围
     * @param name 名称
     * @param value 值
     */
    void deleteSuggestions(String name, int value);
}
