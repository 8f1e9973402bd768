package com.hc360.ruhexiu.callback2;

import com.hc360.ruhexiu.api.bean.MyInfo;
import com.hc360.ruhexiu.view.base.PageLifecycle;

/**
 * 用户页面视图回调接口
 */
public interface UserView extends PageLifecycle {
    /**
     * 显示用户信息
     *
     * @param myInfo 用户信息
     */
    void showUser(MyInfo myInfo);
}
