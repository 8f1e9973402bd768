package com.hc360.ruhexiu.callback2;

import com.hc360.ruhexiu.api.bean.SelectMouldInfo;
import com.hc360.ruhexiu.view.base.PageLifecycle;

/**
 * 选择模板页面 View 接口
 */
public interface SelectMouldView extends PageLifecycle {
    /**
     * 显示选中的模板
     *
     * @param selectMouldInfo 模板信息
     */
    void showSelectedMould(SelectMouldInfo selectMouldInfo);
}
