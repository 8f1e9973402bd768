package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.UiCallback;

/**
 * 评分页面契约
 */
public interface RateContract extends UiCallback {
    /**
     * 提交评分
     * @param id 表单ID
     * @param star 星级
     * @param content 评论内容
     */
    void loadMyInstructions(int id, int star, String content);
}
