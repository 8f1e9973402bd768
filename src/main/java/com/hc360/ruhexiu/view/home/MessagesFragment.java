/*
 * Shows two message tabs over a ViewPager, and both tabs are MessagePageFragment pages. The tabs
 * are wired in initListener and rely on mStl and mVp already being bound. Binding happens in
 * onCreateView and is released in onDestroyView.
 */
package com.hc360.ruhexiu.view.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.view.base.BaseFragment;
import com.hc360.ruhexiu.view.messages.MessagePageFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class MessagesFragment extends BaseFragment {


    @BindView(R.id.stl)
    SmartTabLayout mStl;
    @BindView(R.id.vp)
    ViewPager mVp;

    /**
     * Set in onCreateView and released in onDestroyView. A repeat unbind would throw.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_messages;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // The child fragment manager makes the pages belong to this fragment. The two pages differ
        // here only by their tab_all and tab_read titles.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(),
                FragmentPagerItems.with(mContext)
                        .add(R.string.tab_all, MessagePageFragment.class)
                        .add(R.string.tab_read, MessagePageFragment.class)
                        .create());
        mVp.setAdapter(adapter);
        // The pager gets its adapter first, because the tab strip builds its tabs from the pager's
        // adapter.
        mStl.setViewPager(mVp);
    }

    @Override
    public void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
