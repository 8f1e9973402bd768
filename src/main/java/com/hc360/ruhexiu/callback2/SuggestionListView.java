package com.hc360.ruhexiu.callback2;

import com.hc360.ruhexiu.api.bean.SuggestionInfo;
import com.hc360.ruhexiu.view.base.PageLifecycle;

/**
 * 投诉建议列表页面 View 接口
 */
public interface SuggestionListView extends PageLifecycle {
    /**
     * 显示投诉建议列表
     *
     * @param suggestionInfo 投诉建议信息
     */
    void showSuggestion(SuggestionInfo suggestionInfo);

    /**
     * 投诉建议已删除
     *
     * @param position 列表位置
     */
    void onSuggestionDeleted(int position);
}
