package com.hc360.ruhexiu.callback2;

/**
 * 删除项目页面 View 接口
 */
public interface DeleteView {
    /**
     * 密码已修改
     */
    void onPasswordChanged();
}
