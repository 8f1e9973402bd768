package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

/**
 * 页面状态契约
 */
public interface PageStateContract extends UiCallback {
    /**
     * 加载意见反馈列表
     * @param page 页码
     * @param userId 用户ID
     */
    void loadSuggestions(int page, int userId);
    
    /**
     * 删除意见反馈
     * @param suggestionIds 反馈ID
     * @param position 列表位置
     */
    void deleteSuggestions(String suggestionIds, int position);
}
