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
     * 微信用户尚未注册
     */
    void onWxUserNotRegistered(String nickname, String headImgUrl, String unionId);
    /**
     * 显示加载中
     */
    void showProgress();
    /**
     * 验证码已发送
     */
    void onCodeSent(String smsStatus);
}
