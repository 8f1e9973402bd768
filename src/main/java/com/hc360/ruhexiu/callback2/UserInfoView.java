package com.hc360.ruhexiu.callback2;

import com.hc360.ruhexiu.api.bean.MyInfo;

/**
 * 用户信息页面视图回调接口
 */
public interface UserInfoView {
    /**
     * 隐藏加载中
     */
    void hideProgress();

    /**
     * 更新信息
     *
     * @param myInfo 用户信息
     */
    void showMyInfo(MyInfo myInfo);

    /**
     * 微信用户尚未注册
     *
     * @param nickname   微信昵称
     * @param headImgUrl 微信头像
     * @param unionId    微信unionId
     */
    void onWxUserNotRegistered(String nickname, String headImgUrl, String unionId);

    /**
     * 显示加载中
     */
    void showProgress();
}
