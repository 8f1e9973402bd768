/*
 * Hosts the feedback screen: a toolbar with a back icon and a tab strip over a two-page ViewPager.
 * The pages are created through the child fragment manager and the strip follows the pager. A
 * SuggestionSelectEvent posted on EventBus moves the pager to the page it names. The toolbar's
 * measured height is written to preferences on each layout pass.
 */
package com.hc360.ruhexiu.view.me;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.engine.event.SuggestionSelectEvent;
import com.hc360.ruhexiu.util.PrefsUtil;
import com.hc360.ruhexiu.util.TextViewUtils;
import com.hc360.ruhexiu.view.base.BaseFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 意见反馈
 */

public class SuggestionFragment extends BaseFragment {
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.stl)
    SmartTabLayout mStl;
    @BindView(R.id.ll_toolbar)
    FrameLayout mLlToolbar;
    @BindView(R.id.vp)
    ViewPager mVp;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_suggestion;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // The listener is never removed, so the value under "toolbar_height" is rewritten on every
        // global layout and always holds the latest measured height.
        mLlToolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                PrefsUtil.putInt(mContext, "toolbar_height", mLlToolbar.getMeasuredHeight());
            }
        });
        TextViewUtils.applyIconFont(mContext, mTvBack);
        // Two tabs: index 0 is for writing feedback and index 1 lists past feedback. The child
        // fragment manager makes the pages belong to this fragment.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(),
                FragmentPagerItems.with(mContext).add(R.string.tab_suggestion, EditSuggestionFragment.class)
                        .add(R.string.tab_my_suggestion, MySuggestionFragment.class).create());
        mVp.setAdapter(adapter);
        mStl.setViewPager(mVp);
        // Registered here and unregistered in onDestroy, so events reach this fragment until it is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SuggestionSelectEvent event) {
        // position picks the tab (0 writes feedback, 1 lists past feedback), and true animates the
        // swipe.
        mVp.setCurrentItem(event.position, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check skips unregistering when initListener never registered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        // Back closes the hosting activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void loadData() {

    }

}
