/*
 * Builds the make tab: an auto-turning banner, an animated wave, and entries that open
 * ContainerActivity for template selection or the about screen. initView creates a BannerPresenter
 * bound to this fragment, and initListener asks it for banners. showBanners is the BannerView
 * callback that fills the banner with the returned content. The wave is configured and started in
 * every onResume and stopped in onStop.
 */
package com.hc360.ruhexiu.view.home;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.bean.BannerInfo;
import com.hc360.ruhexiu.callback2.BannerView;
import com.hc360.ruhexiu.contract.LogoutContract;
import com.hc360.ruhexiu.engine.Constant;
import com.hc360.ruhexiu.presenter.BannerPresenter;
import com.hc360.ruhexiu.util.ImageLoader;
import com.hc360.ruhexiu.util.TextViewUtils;
import com.hc360.ruhexiu.view.ContainerActivity;
import com.hc360.ruhexiu.view.base.BaseFragment;
import com.hc360.ruhexiu.widget.WaveView;

public class MakeFragment extends BaseFragment<LogoutContract> implements BannerView {
    @BindView(R.id.tv_make_title)
    TextView mTvMakeTitle;
    @BindView(R.id.tv_icon_make_ins)
    TextView mTvIconMakeIns;
    @BindView(R.id.tv_make_instruction)
    TextView mTvMakeInstruction;
    @BindView(R.id.convenientBanner)
    ConvenientBanner mCBanner;
    @BindView(R.id.tv_good_template)
    TextView mTvGoodTemplate;
    @BindView(R.id.tv_about)
    TextView mTvAbout;
    @BindView(R.id.waveView)
    WaveView mWaveView;
    Unbinder unbinder;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_make;
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void initView() {
        // initListener calls mPresenter.loadBanners, so the presenter has to exist before that
        // call runs.
        mPresenter = new BannerPresenter(this);
    }

    @Override
    protected void initListener() {
        TextViewUtils.applyIconFont(mContext, mTvIconMakeIns);
        // 获取横幅数据
        mPresenter.loadBanners();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Style, radius, color and interpolator are applied again on every resume before start,
        // and each start is matched by the stop in onStop.
        mWaveView.setStyle(Paint.Style.FILL);
        mWaveView.setInitialRadius(50f);
        mWaveView.setColor(getResources().getColor(R.color.tvMainColor));
        mWaveView.setInterpolator(new LinearOutSlowInInterpolator());
        mWaveView.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        mWaveView.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ll_make_ins, R.id.tv_good_template, R.id.tv_about})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_make_ins:
            // The instruction entry and the template entry fall through to the same template
            // selection screen.
            case R.id.tv_good_template:
                intent = new Intent(mContext, ContainerActivity.class);
                intent.putExtra("type", "select_mould");
                startActivity(intent);
                break;
            case R.id.tv_about:
                intent = new Intent(mContext, ContainerActivity.class);
                intent.putExtra("type", "about_us");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showBanners(final BannerInfo bannerInfo) {
        // Each page is a BannerHolderView built on the cb_item layout, one for each entry in
        // bannerInfo.content. The two drawables mark the unselected and selected indicator dots,
        // and startTurning pages the banner automatically at the Constant.BANNER_TIME interval.
        mCBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new BannerHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.cb_item;
                    }
                }, bannerInfo.content).setPageIndicator(new int[]{R.drawable.shape_banner_normal, R.drawable.shape_banner_select})
                .startTurning(Constant.BANNER_TIME);
    }

    /**
     * The holder is an inner class rather than a static one, so it can reach the fragment's
     * mContext and startActivity and can pass the fragment to ImageLoader.
     */
    public class BannerHolderView extends Holder<BannerInfo.ContentBean> {
        private ImageView bannerImage;

        public BannerHolderView(View itemView) {
            super(itemView);
        }


        @Override
        protected void initView(View itemView) {
            bannerImage = itemView.findViewById(R.id.iv_cb);
        }

        @Override
        public void updateUI(BannerInfo.ContentBean data) {
            bindData(data);
        }

        public void bindData(final BannerInfo.ContentBean content) {
            // Each bind sets a new click listener, so a reused holder acts on the type of the item
            // it currently shows.
            ImageLoader.loadImage(MakeFragment.this, content.imgUrl, bannerImage);
            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    // Type "0" opens template selection; "1" and every other value do nothing on
                    // click.
                    switch (content.type) {
                        case "0":
                            intent = new Intent(mContext, ContainerActivity.class);
                            intent.putExtra("type", "select_mould");
                            startActivity(intent);
                            break;
                        case "1":
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

}
