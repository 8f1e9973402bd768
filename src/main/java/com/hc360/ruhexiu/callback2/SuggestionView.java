package com.hc360.ruhexiu.callback2;

import com.hc360.ruhexiu.api.bean.PostPicInfo;
import com.hc360.ruhexiu.api.bean.SuggestionTypeInfo;
import com.hc360.ruhexiu.view.base.PageLifecycle;

/**
 * 投诉建议页面 View 接口
 */
public interface SuggestionView extends PageLifecycle {
    /**
     * 显示建议类型
     *
     * @param suggestionTypeInfo 建议类型信息
     */
    void showSuggestionTypes(SuggestionTypeInfo suggestionTypeInfo);

    /**
     * 显示上传的图片
     *
     * @param postPicInfo 上传的图片信息
     * @param id          图片ID
     */
    void showPostPic(PostPicInfo postPicInfo, String id);

    /**
     * 投诉建议提交成功
     */
    void onSubmitted();
}
