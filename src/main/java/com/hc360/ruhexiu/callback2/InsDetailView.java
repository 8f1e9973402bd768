package com.hc360.ruhexiu.callback2;

import com.hc360.ruhexiu.api.bean.InsDetailInfo;
import com.hc360.ruhexiu.view.base.PageLifecycle;

/**
 * 详细资料页面 View 接口
 */
public interface InsDetailView extends PageLifecycle {
    /**
     * 删除成功
     */
    void onDeleted();

    /**
     * 显示详细信息
     *
     * @param insDetailInfo 详细信息
     */
    void showInsDetail(InsDetailInfo insDetailInfo);

    /**
     * 上架成功
     */
    void onPublished();
}
