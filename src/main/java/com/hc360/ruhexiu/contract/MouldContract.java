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
     * 保存说明书
     * @param userId 用户ID
     * @param tempId 模板ID
     * @param insId 说明书ID，-1 为新建
     * @param state 说明书状态
     * @param detail 模板内容
     * @param icons 模块图标列表
     * @param wrappers 模块内容列表
     * @param title 说明书标题
     * @param intro 说明书简介
     * @param publishNow 是否同时更新公司信息
     */
    void saveMould(int userId, String tempId, int insId, int state, 
                   MouldDetailInfo detail, List<IconInfo> icons, List<RvWrapper> wrappers, 
                   String title, String intro, boolean publishNow);
    
    /**
     * 更新说明书标题、简介和状态
     * @param insId 说明书ID
     * @param title 标题
     * @param intro 简介
     * @param state 说明书状态
     */
    void updateMould(int insId, String title, String intro, int state);
    
    /**
     * 发送留言
     * @param insId 说明书ID
     * @param userName 姓名
     * @param mobile 手机号
     * @param msgContent 留言内容
     */
    void postMessage(int insId, String userName, String mobile, String msgContent);
    
    /**
     * 上传图片
     * @param file 图片文件
     * @param mouldPostPicInfo 图片发布信息
     */
    void uploadPic(File file, MouldPostPicInfo mouldPostPicInfo);
    
    /**
     * 加载可添加的模块模板
     * @param mouldId 模板ID
     */
    void loadModuleTemplates(int mouldId);
    
    /**
     * 加载说明书
     * @param insId 说明书ID
     */
    void loadInstruction(int insId);


}
