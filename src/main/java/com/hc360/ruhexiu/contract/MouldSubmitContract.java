package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.view.base.FileChooseCallback;

/**
 * 表单提交页面契约
 */
public interface MouldSubmitContract  extends CountContract,FileChooseCallback {
    /**
     * 提交表单
     * @param mouldId 模板ID
     * @param title 标题
     * @param contact 联系方式
     * @param type 类型
     * @param remark 备注
     * @param content 内容
     * @param postPicInfos 图片信息
     * @param iconInfos 图标信息
     */
    void updateCompanyInfo(int mouldId, String title, String contact, String type, 
                        String remark, String content, String postPicInfos, String iconInfos);

}
