package com.hc360.ruhexiu.callback2;

/**
 * 版本检查页面 View 接口
 */
public interface VersionView {
    /**
     * 获取版本信息
     *
     * @param version 版本号
     */
    void onVersion(String version);
}
