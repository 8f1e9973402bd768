package com.hc360.ruhexiu.callback2;

import com.hc360.ruhexiu.api.bean.MyInfo;
import com.hc360.ruhexiu.view.base.PageLifecycle;

/**
 * 个人信息页面 View 接口
 */
public interface ProfileView extends PageLifecycle {
    /**
     * 显示用户信息
     */
    void showProfile(MyInfo myInfo);
    /**
     * 保存成功
     */
    void showEditedProfile(MyInfo myInfo);
    /**
     * 隐藏加载中
     */
    void hideProgress();
    /**
     * 提交成功
     */
    void onWxUserNotRegistered(String uid, String phone, String avatar);
    /**
     * 显示加载中
     */
    void showProgress();
    /**
     * The only ProfileView callback that carries a plain message string rather than MyInfo or ids.
     */
    void onCodeSent(String msg);
}
