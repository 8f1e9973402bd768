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
     * 保存成功
     *
     * @param type    用户类型
     * @param account 账号
     * @param phone   手机号
     */
    void onWxUserNotRegistered(String type, String account, String phone);

    /**
     * 显示加载中
     */
    void showProgress();
}
