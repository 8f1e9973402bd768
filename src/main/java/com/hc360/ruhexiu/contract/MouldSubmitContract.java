package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.FileChooseCallback;

/**
 * 表单提交页面契约
 */
public interface MouldSubmitContract  extends CountContract,FileChooseCallback {
    /**
     * 更新公司信息
     * @param userId 用户ID
     * @param compLogo 公司头像
     * @param companyName 公司名称
     * @param companyIntro 公司简介
     * @param addressDetail 地址
     * @param wechatQrImg 微信二维码
     * @param contactTelphone 联系电话
     * @param contactEmail 联系邮箱
     */
    void updateCompanyInfo(int userId, String compLogo, String companyName, String companyIntro, 
                        String addressDetail, String wechatQrImg, String contactTelphone, String contactEmail);

}
