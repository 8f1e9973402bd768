package com.hc360.ruhexiu.callback2;

import com.hc360.ruhexiu.api.bean.MouldPostPicInfo;
import com.hc360.ruhexiu.api.bean.ResponseInfo;
import com.hc360.ruhexiu.api.bean.SubmitInsInfo;
import com.hc360.ruhexiu.view.base.PageLifecycle;

/**
 * 提交页面视图回调接口
 */
public interface SubmitView extends PageLifecycle {
    /**
     * 显示加载状态（保存开始）
     */
    void showProgress();
    void showMouldPic(String url, MouldPostPicInfo mouldPostPicInfo);
    void showSubmitIns(SubmitInsInfo.ContentBean submitInsInfo);

    /**
     * Receives the save or update reply as a raw ResponseInfo, unlike the typed beans above.
     */
    void showResponse(ResponseInfo response);
    void showMouldDetail(String json);
    void showModuleTemplates(String json);
    /**
     * Counterpart of showProgress: the save has ended.
     */
    void hideProgress();
    /**
     * 显示提交成功（留言已发送）
     */
    void onMessagePosted();

}
