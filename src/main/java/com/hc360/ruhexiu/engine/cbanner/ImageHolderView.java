/*
 * Binds one template banner entry to the image view of a ConvenientBanner page.
 */
package com.hc360.ruhexiu.engine.cbanner;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.bean.MouldDetailInfo;
import com.hc360.ruhexiu.util.ImageLoader;

/**
 * 模板轮播图的一页（cb_item），空地址显示占位图
 */
public class ImageHolderView extends Holder<MouldDetailInfo.ContentBean.ContextBean.TempConBean.BannerBean> {
    private ImageView imageView;

    public ImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        // imageView is filled here, and updateUI relies on it.
        imageView = itemView.findViewById(R.id.iv_cb);
    }

    @Override
    public void updateUI(MouldDetailInfo.ContentBean.ContextBean.TempConBean.BannerBean data) {
        // picUrl goes straight to ImageLoader, which decides what to show for a missing address.
        ImageLoader.loadImage(itemView.getContext(), data.picUrl, imageView);
    }
}
