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
     * 显示加载状态
     */
    void showLoadStart();
    void showInsIntroPic(String name, MouldPostPicInfo mouldPostPicInfo);
    void showSubmitIns(SubmitInsInfo.ContentBean submitInsInfo);

    /**
     * Receives the captcha result as a raw ResponseInfo, unlike the typed beans above.
     */
    void showInsIntroCaptcha(ResponseInfo captchaInfo);
    void showInsIntroText(String type);
    void showInsIntroErrorText(String message);
    /**
     * Counterpart of showLoadStart.
     */
    void showLoadEnd();
    /**
     * 显示提交成功
     */
    void showSubmit();

}
