package com.hc360.ruhexiu.callback2;

import com.hc360.ruhexiu.api.bean.MyInsInfo;
import com.hc360.ruhexiu.view.base.AdapterProvider;

/**
 * 我的资料页面 View 接口
 */
public interface MyInsView extends AdapterProvider<MyInsInfo> {
    /**
     * 显示我的资料
     *
     * @param myInsInfo 我的资料信息
     */
    void showMyIns(MyInsInfo myInsInfo);
}
