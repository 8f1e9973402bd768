package com.hc360.ruhexiu.callback2;

import com.hc360.ruhexiu.api.bean.BannerInfo;

/**
 * 轮播图页面视图回调接口
 */
public interface BannerView {
    /**
     * 显示轮播图
     *
     * @param content 轮播图信息
     */
    void showBanners(BannerInfo content);
}
