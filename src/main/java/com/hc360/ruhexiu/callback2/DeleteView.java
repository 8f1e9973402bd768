package com.hc360.ruhexiu.callback2;

/**
 * 删除项目页面 View 接口
 */
public interface DeleteView {
    /**
     * 操作成功
     */
    void onPasswordChanged();
}
