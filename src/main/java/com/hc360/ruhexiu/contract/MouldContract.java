package com.hc360.ruhexiu.contract;

import com.hc360.ruhexiu.api.bean.MouldDetailInfo;
import com.hc360.ruhexiu.api.bean.MouldPostPicInfo;
import com.hc360.ruhexiu.api.bean.moulddetail.IconInfo;
import com.hc360.ruhexiu.view.base.FileChooseCallback;
import com.hc360.ruhexiu.widget.RvWrapper;

import java.io.File;
import java.util.List;

/**
 * 表单模板页面契约
 */
public interface MouldContract extends FileChooseCallback {
    /**
     * 加载表单模板
     * @param mouldId 模板ID
     */
    void loadMould(int mouldId);
    
    /**
     * 保存表单数据
     * @param mouldId 模板ID
     * @param title 标题
     * @param contactType 联系方式类型
     * @param formType 表单类型
     * @param info 表单信息
     * @param iconInfos 图标信息列表
     * @param contents 内容列表
     * @param formInfo 表单说明
     * @param formPicId 表单图片ID
     * @param isEdit 是否编辑
     */
    void saveMould(int mouldId, String title, int contactType, int formType, 
                   MouldDetailInfo info, List<IconInfo> iconInfos, List<RvWrapper> contents, 
                   String formInfo, String formPicId, boolean isEdit);
    
    /**
     * 更新表单
     * @param mouldId 模板ID
     * @param contactId 联系人ID
     * @param formInfo 表单说明
     * @param formType 表单类型
     */
    void updateMould(int mouldId, String contactId, String formInfo, int formType);
    
    /**
     * 更新表单文本内容
     * @param mouldId 模板ID
     * @param formInfo 表单说明
     * @param content 内容
     * @param appId 应用ID
     */
    void postMessage(int mouldId, String formInfo, String content, String appId);
    
    /**
     * 上传图片
     * @param file 图片文件
     * @param mouldPostPicInfo 图片发布信息
     */
    void uploadPic(File file, MouldPostPicInfo mouldPostPicInfo);
    
    /**
     * 删除表单
     * @param mouldId 模板ID
     */
    void loadModuleTemplates(int mouldId);
    
    /**
     * 切换表单状态
     * @param mouldId 模板ID
     */
    void loadInstruction(int mouldId);


}
